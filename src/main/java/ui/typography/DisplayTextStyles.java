package ui.typography;

import app.di2.TextStyle;

import app.font.FontWeight;

import app.util.TextUnits;

/**
 * All three display styles are weight 700, and each line height is the size plus 8: 32/40, 28/36
 * and 24/32. Letter spacing is negative, -0.4 for the largest and -0.2 for the other two.
 */
public abstract class DisplayTextStyles {
    public static final TextStyle displayLarge;
    public static final TextStyle displayMedium;
    public static final TextStyle displaySmall;

    static {
        long fontSize = TextUnits.pack(32.0f, 4294967296L);
        long lineHeight = TextUnits.pack(40.0f, 4294967296L);
        long letterSpacing = TextUnits.pack(-0.4f, 4294967296L);
        displayLarge = new TextStyle(0L, fontSize, new FontWeight(700), AppFontFamilies.family, letterSpacing, 0, 0, lineHeight, TextDefaults.defaultIndent, 15597401);
        long fontSize2 = TextUnits.pack(28.0f, 4294967296L);
        long lineHeight2 = TextUnits.pack(36.0f, 4294967296L);
        long letterSpacing2 = TextUnits.pack(-0.2f, 4294967296L);
        displayMedium = new TextStyle(0L, fontSize2, new FontWeight(700), AppFontFamilies.family, letterSpacing2, 0, 0, lineHeight2, TextDefaults.defaultIndent, 15597401);
        long fontSize3 = TextUnits.pack(24.0f, 4294967296L);
        long lineHeight3 = TextUnits.pack(32.0f, 4294967296L);
        long letterSpacing3 = TextUnits.pack(-0.2f, 4294967296L);
        displaySmall = new TextStyle(0L, fontSize3, new FontWeight(700), AppFontFamilies.family, letterSpacing3, 0, 0, lineHeight3, TextDefaults.defaultIndent, 15597401);
    }
}
