/*
 * Renders one product entry for a list: a square image beside the title, description and price,
 * with an action row below. The root Box takes both click and long-click, and
 * isProductItemClickable decides whether either is enabled. Selection modes add a border and fill
 * when selected and hide the action row with a short animation. Scan items also get an elevated
 * card outline. DeleteButton and OptionsButton share one fixed-width icon-over-label layout, and
 * the shown parts carry test tags built from the product id.
 */
package app.ui.productitem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag.ProductItem
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.core.optionalTestTag
import app.collection3.ProductKey
import app.collection5.ProductItemMode
import app.collection5.isSelectionMode
import app.theme.AppColors as TcgColors
import app.theme.AppShapes
import app.theme.Dimens
import app.theme.AppTypography

/**
 * Modifiers are built outward-in. The root modifier adds the test tag and optional card styling,
 * then the Box adds padding, clip and click handling, and the inner Column adds the selection
 * styling. The order of each chain sets which area is drawn, clipped or touchable.
 */
@Composable
fun ProductItem(
    key: ProductKey,
    name: String,
    productDescription: ProductDescription,
    imageUrl: String,
    quantity: Int,
    marketPrice: Double?,
    stock: Int,
    mode: ProductItemMode,
    minWidth: Float?,
    maxWidth: Float?,
    itemType: ItemType,
    onClick: () -> Unit,
    onQuickEditClick: () -> Unit,
    onIncreaseClick: () -> Unit,
    onDecreaseClick: () -> Unit,
    onQuantityClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = TcgColors.current
    // When this is false, combinedClickable is disabled, so onClick and onLongClick both stop
    // firing, while the action row's own callbacks are not affected.
    val isClickEnabled = isProductItemClickable(mode, minWidth, maxWidth, itemType)
    val isScan = itemType == ItemType.SCAN

    // The tag is set before the scan styling, so the tagged node spans the whole card, including
    // its shadow and border.
    var rootModifier = modifier.testTag(ProductItem.Root(key.productId))
    // Scanned items are drawn as an elevated card
    if (isScan) {
        // The shadow comes before the background, so it is cast around the filled card rather than
        // under it. The clip runs last, so content drawn inside stays within the card shape.
        rootModifier = rootModifier
            .shadow(10.dp, AppShapes.cardShape)
            .background(colors.cardBackground)
            .border(1.dp, colors.cardBorder, AppShapes.cardShape)
            .clip(AppShapes.cardShape)
    }

    // Padding is applied before clip and combinedClickable, so both the touch area and the press
    // ripple sit inside the item padding and follow the item shape.
    Box(
        modifier = rootModifier
            .padding(Dimens.itemPadding)
            .clip(AppShapes.itemShape)
            .combinedClickable(
                enabled = isClickEnabled,
                onLongClick = onLongClick,
                onClick = onClick
            )
    ) {
        // There are three outcomes. SELECTED gets a border, a fill and padding. Any other
        // selection mode gets the same padding with no border, so toggling selection doesn't shift
        // the content. A mode outside selection gets no extra modifier at all.
        val contentModifier = if (mode.isSelectionMode()) {
            if (mode == ProductItemMode.SELECTED) {
                Modifier
                    .border(2.dp, colors.selectedBorder, AppShapes.itemShape)
                    .background(colors.selectedBackground)
                    .padding(Dimens.contentPadding)
            } else {
                Modifier.padding(Dimens.contentPadding)
            }
        } else {
            Modifier
        }

        Column(
            modifier = contentModifier
                .optionalTestTag(
                    when (mode) {
                        ProductItemMode.SELECTED -> ProductItem.Selected(key.productId)
                        ProductItemMode.NOT_SELECTED -> ProductItem.NotSelected(key.productId)
                        else -> null
                    }
                )
        ) {
            // The row's height is its children's minimum intrinsic height. The image derives its
            // width from that height through its aspect ratio, and the 1:4 weights split the width
            // left after spacing. For example, 500dp with 8dp spacing leaves 492dp, giving the
            // image 98.4dp and the text 393.6dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
                verticalAlignment = Alignment.Top
            ) {
                ProductImage(
                    productId = key.productId,
                    imageUrl = imageUrl,
                    modifier = Modifier.weight(1f)
                )

                // The top padding equals the image's inner padding, so the title lines up with the
                // visible image edge rather than with its background box.
                Column(
                    modifier = Modifier
                        .weight(4f)
                        .padding(top = Dimens.imagePadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)
                ) {
                    SectionTitle(
                        title = name,
                        modifier = Modifier.testTag(ProductItem.Text.Title(key.productId))
                    )

                    ProductDescriptionText(
                        description = productDescription,
                        modifier = Modifier
                            .testTag(ProductItem.Text.Description(key.productId))
                    )

                    // marketPrice may be null and is passed through unchanged, together with
                    // stock. The small style is requested here.
                    PriceLabel(
                        price = marketPrice,
                        stock = stock,
                        modifier = Modifier.testTag(ProductItem.Text.MarketPrice(key.productId)),
                        large = false,
                    )
                }
            }

            // Item controls are hidden while items are being selected
            AnimatedVisibility(
                visible = !mode.isSelectionMode(),
                enter = expandVertically(tween(50, easing = LinearEasing)) + fadeIn(),
                exit = shrinkVertically(tween(50, easing = LinearEasing)) + fadeOut()
            ) {
                // The row expands and shrinks over 50ms on a linear curve, combined with a fade.
                // Both key and its productId are forwarded.
                ProductItemActions(
                    itemType = itemType,
                    productId = key.productId,
                    name = name,
                    quantity = quantity,
                    onQuantityClick = onQuantityClick,
                    onIncreaseClick = onIncreaseClick,
                    onDecreaseClick = onDecreaseClick,
                    onQuickEditClick = onQuickEditClick,
                    key = key
                )
            }
        }
    }
}

/**
 * The width is fixed at 84dp, and height comes from the caller's modifier or the content. The
 * background is drawn with the same shape that clip then applies, so the clickable ripple matches
 * the painted area.
 */
@Composable
fun DeleteButton(
    productId: Long,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = TcgColors.current
    Column(
        modifier = modifier
            .testTag(ProductItem.Button.Delete(productId))
            .width(84.dp)
            .background(colors.deleteBackground, AppShapes.actionButtonShape)
            .clip(AppShapes.actionButtonShape)
            .clickable(onClick = onDeleteClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon takes its accessibility text from a string resource, while the Text below shows
        // the visible label. Both are centred in the column.
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = stringResource(R.string.product_item_delete_description),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            tint = colors.iconTint
        )
        Spacer(modifier = Modifier.height(Dimens.contentPadding))
        Text(
            text = stringResource(R.string.product_item_delete),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colors.buttonText,
            style = AppTypography.buttonLabel
        )
    }
}

/**
 * The box is made square by measuring height constraints first. Inside a Row of IntrinsicSize.Min
 * height, this makes the image follow the text column's height.
 */
@Composable
fun ProductImage(
    productId: Long,
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .aspectRatio(1f, matchHeightConstraintsFirst = true)
            .background(TcgColors.current.imageBackground, AppShapes.itemShape)
    ) {
        // The image is padded inside the square background and cropped to fill its clipped shape.
        // The missing_image drawable is shown as the placeholder. A null contentDescription leaves
        // the image without an accessibility label.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .testTag(ProductItem.Button.Image(productId))
                .padding(Dimens.imagePadding)
                .clip(AppShapes.imageShape)
                .align(Alignment.Center),
            placeholder = painterResource(R.drawable.missing_image),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * This uses the same layout as DeleteButton, differing only in test tag, background colour, icon
 * and strings.
 */
@Composable
fun OptionsButton(
    productId: Long,
    onOptionsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = TcgColors.current
    Column(
        modifier = modifier
            .testTag(ProductItem.Button.More(productId))
            .width(84.dp)
            .background(colors.optionsBackground, AppShapes.actionButtonShape)
            .clip(AppShapes.actionButtonShape)
            .clickable(onClick = onOptionsClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_more),
            contentDescription = stringResource(R.string.product_item_options_description),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            tint = colors.iconTint
        )
        Spacer(modifier = Modifier.height(Dimens.contentPadding))
        Text(
            text = stringResource(R.string.product_item_options),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colors.buttonText,
            style = AppTypography.buttonLabel
        )
    }
}
