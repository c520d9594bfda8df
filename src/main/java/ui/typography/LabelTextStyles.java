package ui.typography;

import app.di2.TextStyle;

import app.font.FontWeight;

import app.util.TextUnits;

/**
 * labelLarge is set in its field initializer. That runs before the static block, so it is ready
 * before the other labels.
 */
public abstract class LabelTextStyles {
    /**
     * At 22 over 28 with weight 700, this is the only label style that is neither weight 600 nor
     * at most 16 in size.
     */
    public static final TextStyle labelLarge = new TextStyle(0L, TextUnits.pack(22.0f, 4294967296L), new FontWeight(700), AppFontFamilies.family, TextUnits.pack(0.0f, 4294967296L), 0, 0, TextUnits.pack(28.0f, 4294967296L), TextDefaults.defaultIndent, 15597401);
    public static final TextStyle labelMedium;
    public static final TextStyle labelSmall;
    public static final TextStyle labelEmphasis;


    static {
        long fontSize = TextUnits.pack(16.0f, 4294967296L);
        long lineHeight = TextUnits.pack(24.0f, 4294967296L);
        long letterSpacing = TextUnits.pack(0.0f, 4294967296L);
        labelMedium = new TextStyle(0L, fontSize, new FontWeight(600), AppFontFamilies.family, letterSpacing, 0, 0, lineHeight, TextDefaults.defaultIndent, 15597401);
        long fontSize2 = TextUnits.pack(14.0f, 4294967296L);
        long lineHeight2 = TextUnits.pack(20.0f, 4294967296L);
        long letterSpacing2 = TextUnits.pack(0.0f, 4294967296L);
        labelSmall = new TextStyle(0L, fontSize2, new FontWeight(600), AppFontFamilies.family, letterSpacing2, 0, 0, lineHeight2, TextDefaults.defaultIndent, 15597401);
        long fontSize3 = TextUnits.pack(14.0f, 4294967296L);
        long lineHeight3 = TextUnits.pack(20.0f, 4294967296L);
        long letterSpacing3 = TextUnits.pack(0.2f, 4294967296L);
        // Matches labelSmall in size, line height and weight. The only difference is the letter
        // spacing of 0.2.
        labelEmphasis = new TextStyle(0L, fontSize3, new FontWeight(600), AppFontFamilies.family, letterSpacing3, 0, 0, lineHeight3, TextDefaults.defaultIndent, 15597401);
    }
}
