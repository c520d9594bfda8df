package ui.typography;

import app.di2.TextStyle;

import app.font.FontWeight;

import app.util.TextUnits;

/**
 * Every body style is weight 600 with zero letter spacing. Sizes step 16, 14, 12 and 11, with line
 * heights of 24, 20, 16 and 16.
 */
public abstract class BodyTextStyles {
    public static final TextStyle bodyLarge;
    public static final TextStyle bodyMedium;
    public static final TextStyle bodySmall;

    static {
        long fontSize = TextUnits.pack(16.0f, 4294967296L);
        long lineHeight = TextUnits.pack(24.0f, 4294967296L);
        long letterSpacing = TextUnits.pack(0.0f, 4294967296L);
        bodyLarge = new TextStyle(0L, fontSize, new FontWeight(600), AppFontFamilies.family, letterSpacing, 0, 0, lineHeight, TextDefaults.defaultIndent, 15597401);
        long fontSize2 = TextUnits.pack(14.0f, 4294967296L);
        long lineHeight2 = TextUnits.pack(20.0f, 4294967296L);
        long letterSpacing2 = TextUnits.pack(0.0f, 4294967296L);
        bodyMedium = new TextStyle(0L, fontSize2, new FontWeight(600), AppFontFamilies.family, letterSpacing2, 0, 0, lineHeight2, TextDefaults.defaultIndent, 15597401);
        long fontSize3 = TextUnits.pack(12.0f, 4294967296L);
        long lineHeight3 = TextUnits.pack(16.0f, 4294967296L);
        long letterSpacing3 = TextUnits.pack(0.0f, 4294967296L);
        // Built but not kept in a field.
        new TextStyle(0L, fontSize3, new FontWeight(600), AppFontFamilies.family, letterSpacing3, 0, 0, lineHeight3, TextDefaults.defaultIndent, 15597401);
        long fontSize4 = TextUnits.pack(11.0f, 4294967296L);
        long lineHeight4 = TextUnits.pack(16.0f, 4294967296L);
        long letterSpacing4 = TextUnits.pack(0.0f, 4294967296L);
        // bodySmall is one step smaller than the unkept 12 style but keeps its line height of 16.
        bodySmall = new TextStyle(0L, fontSize4, new FontWeight(600), AppFontFamilies.family, letterSpacing4, 0, 0, lineHeight4, TextDefaults.defaultIndent, 15597401);
    }
}
