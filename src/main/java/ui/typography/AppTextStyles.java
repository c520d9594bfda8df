package ui.typography;

import app.di2.TextStyle;

import app.font.FontWeight;

import app.util.TextUnits;

/**
 * Every style here uses the shared family, zero letter spacing and the shared indent, and passes
 * the same trailing constant. Styles differ only in size, line height and weight. Size and line
 * height come in three pairs: 16/24, 14/20 and 12/16. Weight groups are 400 for the titles and
 * subtitle, 600 for headline, subhead and caption, and 700 for both emphasis styles.
 */
public abstract class AppTextStyles {
    public static final TextStyle largeTitle;
    public static final TextStyle title;
    public static final TextStyle subtitle;
    public static final TextStyle headline;
    public static final TextStyle subhead;
    public static final TextStyle caption;
    public static final TextStyle emphasisBold;
    public static final TextStyle emphasisSemibold;

    static {
        long fontSize = TextUnits.pack(16.0f, 4294967296L);
        long lineHeight = TextUnits.pack(24.0f, 4294967296L);
        long letterSpacing = TextUnits.pack(0.0f, 4294967296L);
        // largeTitle has the same size and line height as headline, 16 over 24. Only the weight
        // separates them: 400 here, 600 there.
        largeTitle = new TextStyle(0L, fontSize, new FontWeight(400), AppFontFamilies.family, letterSpacing, 0, 0, lineHeight, TextDefaults.defaultIndent, 15597401);
        long fontSize2 = TextUnits.pack(14.0f, 4294967296L);
        long lineHeight2 = TextUnits.pack(20.0f, 4294967296L);
        long letterSpacing2 = TextUnits.pack(0.0f, 4294967296L);
        title = new TextStyle(0L, fontSize2, new FontWeight(400), AppFontFamilies.family, letterSpacing2, 0, 0, lineHeight2, TextDefaults.defaultIndent, 15597401);
        long fontSize3 = TextUnits.pack(12.0f, 4294967296L);
        long lineHeight3 = TextUnits.pack(16.0f, 4294967296L);
        long letterSpacing3 = TextUnits.pack(0.0f, 4294967296L);
        subtitle = new TextStyle(0L, fontSize3, new FontWeight(400), AppFontFamilies.family, letterSpacing3, 0, 0, lineHeight3, TextDefaults.defaultIndent, 15597401);
        long fontSize4 = TextUnits.pack(16.0f, 4294967296L);
        long lineHeight4 = TextUnits.pack(24.0f, 4294967296L);
        long letterSpacing4 = TextUnits.pack(0.0f, 4294967296L);
        headline = new TextStyle(0L, fontSize4, new FontWeight(600), AppFontFamilies.family, letterSpacing4, 0, 0, lineHeight4, TextDefaults.defaultIndent, 15597401);
        subhead = new TextStyle(0L, TextUnits.pack(14.0f, 4294967296L), new FontWeight(600), AppFontFamilies.family, TextUnits.pack(0.0f, 4294967296L), 0, 0, TextUnits.pack(20.0f, 4294967296L), TextDefaults.defaultIndent, 15597401);
        caption = new TextStyle(0L, TextUnits.pack(12.0f, 4294967296L), new FontWeight(600), AppFontFamilies.family, TextUnits.pack(0.0f, 4294967296L), 0, 0, TextUnits.pack(16.0f, 4294967296L), TextDefaults.defaultIndent, 15597401);
        emphasisBold = new TextStyle(0L, TextUnits.pack(16.0f, 4294967296L), new FontWeight(700), AppFontFamilies.family, TextUnits.pack(0.0f, 4294967296L), 0, 0, TextUnits.pack(24.0f, 4294967296L), TextDefaults.defaultIndent, 15597401);
        // Despite its name, this style has weight 700, the same as emphasisBold. The two differ
        // only in size, 14 against 16.
        emphasisSemibold = new TextStyle(0L, TextUnits.pack(14.0f, 4294967296L), new FontWeight(700), AppFontFamilies.family, TextUnits.pack(0.0f, 4294967296L), 0, 0, TextUnits.pack(20.0f, 4294967296L), TextDefaults.defaultIndent, 15597401);
        // Built but not kept in a field.
        new TextStyle(0L, TextUnits.pack(12.0f, 4294967296L), new FontWeight(700), AppFontFamilies.family, TextUnits.pack(0.0f, 4294967296L), 0, 0, TextUnits.pack(16.0f, 4294967296L), TextDefaults.defaultIndent, 15597401);
    }
}
