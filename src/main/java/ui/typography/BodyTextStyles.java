/*
 * Defines weight-600 body text styles in three sizes, 16/24, 14/20 and 11/16 (size over line
 * height), plus aliases that reuse AppTextStyles instances. The aliases are assigned in their
 * declarations, which run before the static block, and reading AppTextStyles there makes that
 * class initialise first.
 */
package ui.typography;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

public abstract class BodyTextStyles {
    public static final TextStyle bodyLarge;
    public static final TextStyle bodyMedium;
    public static final TextStyle bodySmall;
    /** Regular (400) body text: 14 over 20, as AppTextStyles.title. */
    public static final TextStyle regular = AppTextStyles.title;
    /** Bold (700) body text: 14 over 20, as AppTextStyles.emphasisSemibold. */
    public static final TextStyle bold = AppTextStyles.emphasisSemibold;
    /** Small regular text under a title: 12 over 16, as AppTextStyles.subtitle. */
    public static final TextStyle subtitle = AppTextStyles.subtitle;

    static {
        float fontSize = 16.0f;
        float lineHeight = 24.0f;
        float letterSpacing = 0.0f;
        // bodyLarge matches AppTextStyles.headline in size, height and weight but is a separate
        // instance.
        bodyLarge = TextStyleFactory.textStyle(fontSize, new FontWeight(600), AppFontFamilies.family, letterSpacing, lineHeight, TextDefaults.defaultIndent);
        float fontSize2 = 14.0f;
        float lineHeight2 = 20.0f;
        float letterSpacing2 = 0.0f;
        bodyMedium = TextStyleFactory.textStyle(fontSize2, new FontWeight(600), AppFontFamilies.family, letterSpacing2, lineHeight2, TextDefaults.defaultIndent);
        float fontSize3 = 12.0f;
        float lineHeight3 = 16.0f;
        float letterSpacing3 = 0.0f;
        // Built but not kept in a field.
        TextStyleFactory.textStyle(fontSize3, new FontWeight(600), AppFontFamilies.family, letterSpacing3, lineHeight3, TextDefaults.defaultIndent);
        float fontSize4 = 11.0f;
        float lineHeight4 = 16.0f;
        float letterSpacing4 = 0.0f;
        // bodySmall keeps the 16 line height of the 12-size style above while dropping to size 11,
        // leaving 5 units of leading.
        bodySmall = TextStyleFactory.textStyle(fontSize4, new FontWeight(600), AppFontFamilies.family, letterSpacing4, lineHeight4, TextDefaults.defaultIndent);
    }
}
