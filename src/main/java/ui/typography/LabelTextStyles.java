/*
 * Defines label text styles at weights 600 and 700, plus aliases to AppTextStyles and to each
 * other, all using the shared family and line-height style. Field initialisers and the static
 * block run in source order, so each alias must come after the field it copies.
 */
package ui.typography;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

public abstract class LabelTextStyles {
    /**
     * 22 over 28 at weight 700, assigned in its declaration ahead of large, which copies this
     * instance.
     */
    public static final TextStyle labelLarge = TextStyleFactory.textStyle(22.0f, new FontWeight(700), AppFontFamilies.family, 0.0f, 28.0f, TextDefaults.defaultIndent);
    public static final TextStyle labelMedium;
    public static final TextStyle labelSmall;
    public static final TextStyle labelEmphasis;
    /** Body text of a label or dialog: 14 over 20 at weight 400, as AppTextStyles.title. */
    public static final TextStyle body = AppTextStyles.title;
    /** Regular (400) label text: 14 over 20, as AppTextStyles.title. */
    public static final TextStyle regular = AppTextStyles.title;
    /** The largest label, as labelLarge. */
    public static final TextStyle large = labelLarge;
    /** Title of a section: 16 over 24 at weight 600, as labelMedium. */
    public static final TextStyle sectionTitle;


    static {
        float fontSize = 16.0f;
        float lineHeight = 24.0f;
        float letterSpacing = 0.0f;
        labelMedium = TextStyleFactory.textStyle(fontSize, new FontWeight(600), AppFontFamilies.family, letterSpacing, lineHeight, TextDefaults.defaultIndent);
        // Has to come after labelMedium is assigned, since it copies that instance.
        sectionTitle = labelMedium;
        float fontSize2 = 14.0f;
        float lineHeight2 = 20.0f;
        float letterSpacing2 = 0.0f;
        labelSmall = TextStyleFactory.textStyle(fontSize2, new FontWeight(600), AppFontFamilies.family, letterSpacing2, lineHeight2, TextDefaults.defaultIndent);
        float fontSize3 = 14.0f;
        float lineHeight3 = 20.0f;
        float letterSpacing3 = 0.2f;
        // labelEmphasis differs from labelSmall only in its 0.2 letter spacing.
        labelEmphasis = TextStyleFactory.textStyle(fontSize3, new FontWeight(600), AppFontFamilies.family, letterSpacing3, lineHeight3, TextDefaults.defaultIndent);
    }
}
