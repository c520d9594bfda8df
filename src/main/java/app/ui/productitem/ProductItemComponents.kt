/*
 * Small composables for product rows: a selection mark, a price line, an add button, a section
 * title and a rule for whether prices show. Each reads colors from LocalThemeColors and text
 * styles from AppTextStyles. Multi-color text is built as one annotated string, so it renders in a
 * single Text. Only shouldShowPrice keeps anything across recompositions.
 */
package app.ui.productitem

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag

import app.ui.compose.ButtonSize
import app.ui.compose.ClickableLabelButton
import app.collection5.ProductItemMode
import app.theme.LocalThemeColors
import ui.typography.AppTextStyles

/** Shows check / radio indicator based on [mode] (SELECTED / NOT_SELECTED). No-op for the other modes. */
@Composable
fun SelectionIndicator(
    productId: Long,
    mode: ProductItemMode,
    modifier: Modifier
) {
    // Only SELECTED and NOT_SELECTED draw an image; any other mode emits nothing and leaves the modifier
    // unused.
    when (mode) {
        // Only the checked image gets a spoken description; the unchecked radio has none and is
        // treated as decorative.
        ProductItemMode.SELECTED -> {
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = stringResource(R.string.in_your_collection),
                modifier = modifier.testTag(CommonTestTag.ProductItem.Selected(productId))
            )
        }
        ProductItemMode.NOT_SELECTED -> {
            Image(
                painter = painterResource(R.drawable.ic_radio_unchecked),
                contentDescription = null,
                modifier = modifier.testTag(CommonTestTag.ProductItem.NotSelected(productId))
            )
        }
        else -> Unit
    }
}

/** Price label with an optional label prefix. */
@Composable
fun PriceLabel(
    price: Double?,
    defaultLabelRes: Int,
    modifier: Modifier,
    showPriceValueIfAvailable: Boolean = true,
) {
    val tokens = LocalThemeColors.current
    // Label and price use caption-sized spans, while the approx suffix and the no-price text use
    // the body span.
    val subRes = AppTextStyles.caption.toSpanStyle()
    val valueStyle = AppTextStyles.body
    val textStyle = valueStyle.toSpanStyle()
    val infoText = buildAnnotatedString {
        // With price 9.99 and the flag true, the text reads "<label>: " in primary, the formatted
        // price plus a space in success, then approx in secondary. With the flag false, only the
        // label prefix is dropped.
        if (price != null) {
            if (showPriceValueIfAvailable) {
                withStyle(subRes.copy(color = tokens.colorTextPrimary)) {
                    append(stringResource(defaultLabelRes))
                    append(": ")
                }
            }
            withStyle(subRes.copy(color = tokens.colorTextSuccess)) {
                append(stringResource(R.string.usd_price, price))
                append(" ")
            }
            withStyle(textStyle.copy(color = tokens.colorTextSecondary)) {
                append(stringResource(R.string.approx))
            }
        } else {
            // With no price, the flag chooses between the label followed by the no-sellers
            // fallback and the none_available string alone, all in primary color.
            withStyle(textStyle.copy(color = tokens.colorTextPrimary)) {
                if (showPriceValueIfAvailable) {
                    append(stringResource(defaultLabelRes))
                    append(" ")
                    append(stringResource(R.string.fallback_no_sellers))
                } else {
                    append(stringResource(R.string.none_available))
                }
            }
        }
    }
    // Body is the base style, and the caption spans inside override it for the label and price.
    Text(
        text = infoText,
        modifier = modifier,
        style = valueStyle
    )
}

/** Add button for item rows. */
@Composable
fun AddButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon has a null description because the add label already names the action.
    ClickableLabelButton(
        onClick = onClick,
        label = stringResource(R.string.add),
        size = ButtonSize.Small,
        modifier = modifier,
        leading = { Icon(Icons.Filled.Add, contentDescription = null) }
    )
}

/** Bold section header label, up to three lines. */
@Composable
fun SectionTitle(
    name: String,
    modifier: Modifier,
) {
    val tokens = LocalThemeColors.current
    val fontStyle = AppTextStyles.emphasisBold
    // Long names wrap up to three lines and then end with an ellipsis.
    Text(
        text = name,
        modifier = modifier,
        color = tokens.colorTextPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = fontStyle
    )
}

/**
 * Returns whether the card should show price rows, derived from [mode],
 * [minPrice]/[maxPrice] and [itemType]; recomputed when mode or prices change.
 */
@Composable
fun shouldShowPrice(
    mode: ProductItemMode,
    minPrice: Float?,
    maxPrice: Float?,
    itemType: ItemType,
): Boolean = remember(mode, minPrice, maxPrice) {
    // The result depends only on whether either price is present: minPrice 5f with maxPrice null
    // gives true, and both null gives false. A new value is computed only when mode or a price
    // changes.
    derivedStateOf {
        // Show prices only when they are present
        minPrice != null || maxPrice != null
    }
}.value
