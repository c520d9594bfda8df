package ui.typography;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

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
    /** Body text: 14 over 20 at weight 400, the same as title. */
    public static final TextStyle body;
    /** Small label text, such as a section header: 12 over 16 at weight 600, the same as caption. */
    public static final TextStyle label;
    /** A price set off from its row: 16 over 24 at weight 700, as emphasisBold. */
    public static final TextStyle priceEmphasis;
    /** A count set off from its row: 14 over 20 at weight 700, as emphasisSemibold. */
    public static final TextStyle countEmphasis;
    /** The quantity in a quantity selector: 16 over 24 at weight 600, as headline. */
    public static final TextStyle quantityLabel;

    static {
        float fontSize = 16.0f;
        float lineHeight = 24.0f;
        float letterSpacing = 0.0f;
        // largeTitle has the same size and line height as headline, 16 over 24. Only the weight
        // separates them: 400 here, 600 there.
        largeTitle = TextStyleFactory.textStyle(fontSize, new FontWeight(400), AppFontFamilies.family, letterSpacing, lineHeight, TextDefaults.defaultIndent);
        float fontSize2 = 14.0f;
        float lineHeight2 = 20.0f;
        float letterSpacing2 = 0.0f;
        title = TextStyleFactory.textStyle(fontSize2, new FontWeight(400), AppFontFamilies.family, letterSpacing2, lineHeight2, TextDefaults.defaultIndent);
        body = title;
        float fontSize3 = 12.0f;
        float lineHeight3 = 16.0f;
        float letterSpacing3 = 0.0f;
        subtitle = TextStyleFactory.textStyle(fontSize3, new FontWeight(400), AppFontFamilies.family, letterSpacing3, lineHeight3, TextDefaults.defaultIndent);
        float fontSize4 = 16.0f;
        float lineHeight4 = 24.0f;
        float letterSpacing4 = 0.0f;
        headline = TextStyleFactory.textStyle(fontSize4, new FontWeight(600), AppFontFamilies.family, letterSpacing4, lineHeight4, TextDefaults.defaultIndent);
        subhead = TextStyleFactory.textStyle(14.0f, new FontWeight(600), AppFontFamilies.family, 0.0f, 20.0f, TextDefaults.defaultIndent);
        caption = TextStyleFactory.textStyle(12.0f, new FontWeight(600), AppFontFamilies.family, 0.0f, 16.0f, TextDefaults.defaultIndent);
        label = caption;
        quantityLabel = headline;
        emphasisBold = TextStyleFactory.textStyle(16.0f, new FontWeight(700), AppFontFamilies.family, 0.0f, 24.0f, TextDefaults.defaultIndent);
        // Despite its name, this style has weight 700, the same as emphasisBold. The two differ
        // only in size, 14 against 16.
        emphasisSemibold = TextStyleFactory.textStyle(14.0f, new FontWeight(700), AppFontFamilies.family, 0.0f, 20.0f, TextDefaults.defaultIndent);
        priceEmphasis = emphasisBold;
        countEmphasis = emphasisSemibold;
        // Built but not kept in a field.
        TextStyleFactory.textStyle(12.0f, new FontWeight(700), AppFontFamilies.family, 0.0f, 16.0f, TextDefaults.defaultIndent);
    }
}
