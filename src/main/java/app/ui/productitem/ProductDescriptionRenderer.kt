/*
 * Builds a styled AnnotatedString from a ProductDescription and shows it in a Text. Each field
 * that is present becomes a text and style pair, and the pairs are appended with ", " between
 * them. Here printing comes before condition and language, which differs from the order in
 * toDisplayString.
 */
package app.ui.productitem

import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import app.cards2.CardLabels
import app.theme.ThemeColors
import product.ProductCondition
import ui.typography.AppTextStyles

@Composable
fun render(
    productDescription: ProductDescription,
    modifier: Modifier,
) {
    // The whole text uses AppTextStyles.title as its base, and the span styles from
    // buildAnnotatedString apply on top of it for each segment.
    Text(
        modifier = modifier,
        text = buildAnnotatedString(productDescription),
        style = AppTextStyles.title,
    )
}

@Composable
fun buildAnnotatedString(
    productDescription: ProductDescription,
    style: TextStyle = AppTextStyles.title,
    secondaryStyle: TextStyle = AppTextStyles.subhead,
    defaultColor: Color = LocalContentColor.current,
): AnnotatedString {
    val colors = ThemeColors.tokens.current
    return AnnotatedString.Builder().apply {
        val segments = buildList {
            // defaultColor, which falls back to LocalContentColor, replaces the color of the
            // primary style for plain segments.
            val defaultSpanStyle = style.copy(color = defaultColor).toSpanStyle()
            val secondarySpanStyle = secondaryStyle.toSpanStyle()

            if (!productDescription.setCode.isNullOrBlank()) {
                // Set code and set name use the secondary style recolored with the theme's primary
                // text color.
                add(productDescription.setCode to secondarySpanStyle.copy(color = Color(colors.colorTextPrimary.toULong())))
            }
            if (!productDescription.setName.isNullOrBlank()) {
                add(productDescription.setName to secondarySpanStyle.copy(color = Color(colors.colorTextPrimary.toULong())))
            }
            if (productDescription.collectorNumber != null) {
                add("#${productDescription.collectorNumber}" to defaultSpanStyle)
            }
            if (productDescription.printing != null) {
                // Printing "Normal" keeps the default style; any other value is shown in italic in
                // the special printing color.
                val style = if (productDescription.printing == "Normal") {
                    defaultSpanStyle
                } else {
                    secondarySpanStyle.copy(
                        color = Color(colors.colorSpecialTextPrinting.toULong()),
                        fontStyle = FontStyle.Italic,
                    )
                }
                add(productDescription.printing to style)
            }
            if (productDescription.condition != null) {
                // Both the text and the color of the condition come from the value
                // ProductCondition.format returns.
                val productCondition = ProductCondition.format(productDescription.condition)
                add(productCondition.label to secondarySpanStyle.copy(color = productCondition.color()))
            }
            if (productDescription.language != null) {
                val labels = CardLabels.labels.value
                // A language with no entry in the label map adds no segment.
                labels[productDescription.language]?.let { label ->
                    add(label to defaultSpanStyle)
                }
            }
            if (productDescription.rarity != null) {
                add(productDescription.rarity to defaultSpanStyle)
            }
        }



        segments.forEachIndexed { index, (text, segmentStyle) ->
            withStyle(segmentStyle) {
                append(text)
            }

            // A separator takes the preceding segment's style with defaultColor and never follows
            // the last segment; [("ABC", s), ("#12", d)] renders ABC, then ", " in s recolored,
            // then #12.
            if (index < segments.lastIndex) {
                withStyle(segmentStyle.copy(color = defaultColor)) {
                    append(", ")
                }
            }
        }

    }.toAnnotatedString()
}
