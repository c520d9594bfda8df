/*
 * Defines three bold (700) display text styles with the shared family and line-height style, each
 * with negative letter spacing that tightens the text.
 */
package ui.typography;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

public abstract class DisplayTextStyles {
    public static final TextStyle displayLarge;
    public static final TextStyle displayMedium;
    public static final TextStyle displaySmall;

    static {
        // Sizes drop by 4 per step, 32, 28, 24, with line height always 8 above size; only
        // displayLarge uses -0.4 spacing, the other two -0.2.
        float fontSize = 32.0f;
        float lineHeight = 40.0f;
        float letterSpacing = -0.4f;
        displayLarge = TextStyleFactory.textStyle(fontSize, new FontWeight(700), AppFontFamilies.family, letterSpacing, lineHeight, TextDefaults.defaultIndent);
        float fontSize2 = 28.0f;
        float lineHeight2 = 36.0f;
        float letterSpacing2 = -0.2f;
        displayMedium = TextStyleFactory.textStyle(fontSize2, new FontWeight(700), AppFontFamilies.family, letterSpacing2, lineHeight2, TextDefaults.defaultIndent);
        float fontSize3 = 24.0f;
        float lineHeight3 = 32.0f;
        float letterSpacing3 = -0.2f;
        displaySmall = TextStyleFactory.textStyle(fontSize3, new FontWeight(700), AppFontFamilies.family, letterSpacing3, lineHeight3, TextDefaults.defaultIndent);
    }
}
