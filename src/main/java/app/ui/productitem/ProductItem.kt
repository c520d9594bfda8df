/*
 * Draws a clickable product card as a column: an image surface, then the name, optional details
 * and a price line. Whether the image is already cached is checked once per image URL and handed
 * to ProductItemImage along with the width, action callback and colors. The price line joins a
 * caption prefix with either a USD price in the success color or a none-available label in the
 * primary color.
 */
package app.ui.productitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag

import app.theme.Dimens
import images.isImageCached
import app.theme.AppShapes
import app.theme.LocalThemeColors
import ui.typography.AppTextStyles
import app.ui.modifier.appClickable
import ui.currentColors

/** Default width of the image area in a product item card. */
val cardWidth: Dp = 200.dp

/** Product card: image surface, name, optional details and market price. */
@Composable
fun ProductItemCard(
    state: ProductItemGridState,
    onItemClick: () -> Unit,
    modifier: Modifier,
    cardModifier: Modifier,
    onActionClick: () -> Unit,
    imageWidth: Dp = cardWidth,
    contentDescription: String,
) {
    val colors = LocalThemeColors.current
    val context = LocalContext.current
    // True while the image for this URL is not cached yet
    val imageNotCached = remember(state.imageUrl) {
        mutableStateOf(!isImageCached(context, state.imageUrl))
    }
    // The test tag, description and click handler sit on the outer column, so a tap on the image
    // or on any text triggers onItemClick.
    Column(
        modifier = modifier
            .testTag(CommonTestTag.ProductItem.Root(state.productId))
            .semantics { this.contentDescription = contentDescription }
            .appClickable(onClick = onItemClick)
    ) {
        // cardModifier is extended with full width, so callers size only the surface's other
        // dimensions.
        Surface(
            modifier = cardModifier.fillMaxWidth(1f),
            shape = AppShapes.card,
            color = colors.colorSurface,
        ) {
            ProductItemImage(state, imageNotCached, imageWidth, onActionClick, colors)
        }
        Spacer(Modifier.height(Dimens.cardSpacing))
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)) {
            Text(
                text = state.name,
                color = colors.colorTextPrimary,
                style = AppTextStyles.emphasisBold
            )
            // With null details, no text is emitted and spacedBy adds no gap for it.
            if (state.details != null) {
                Text(
                    text = detailsText(state.details),
                    style = AppTextStyles.caption
                )
            }
            val marketPrice = state.marketPrice
            val captionStyle = AppTextStyles.caption
            // Both spans reuse the caption span and differ only in color, so prefix and price keep
            // the same size as the Text style.
            val priceText = buildAnnotatedString {
                val tokens = currentColors()
                val captionSpan = captionStyle.toSpanStyle()
                withStyle(captionSpan.copy(color = tokens.colorTextPrimary)) {
                    append(stringResource(2131755855))
                    append(" ")
                }
                val priceLabel: String
                val priceColor: Color
                // For example, a marketPrice of 12.5 becomes the usd_price string formatted with
                // 12.5 in the success color, while null yields none_available in the primary
                // color.
                if (marketPrice != null) {
                    priceLabel = stringResource(R.string.usd_price, marketPrice)
                    priceColor = tokens.colorTextSuccess
                } else {
                    priceLabel = stringResource(R.string.none_available)
                    priceColor = tokens.colorTextPrimary
                }
                withStyle(captionSpan.copy(color = priceColor)) {
                    append(priceLabel)
                }
            }
            Text(
                text = priceText,
                style = captionStyle
            )
        }
    }
}
