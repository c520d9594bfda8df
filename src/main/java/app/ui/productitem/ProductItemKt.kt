/*
 * Draws one product row in a list, plus its small circular icon buttons and quantity cell.
 * ProductItem turns the swipe progress values and the view mode into hide amounts, then drives
 * paddings, fades, weights and a horizontal shift from them. The quantity cell reports its
 * measured width through onSizeChanged, and that width feeds back into the shift applied to the
 * divider and the content. The row then shows ProductSummary for PRODUCT_DETAILS lists or
 * ProductInfo for any other item type, each with its own set of test tags.
 */
package app.ui.productitem

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import button.N2Button
import button.N2ButtonType
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import dimens.N2Dimens
import kotlin.math.abs
import kotlin.math.roundToInt
import listitem.ListItemDimens
import listitem.ListItemShapes
import app.collection3.ProductKey
import theme.LocalN2Colors
import typography.N2Typography
import app.collection5.ViewMode
import viewmode.isSelectionMode

/**
 * Shared 12dp value. It is used as the row's start padding and reveal padding once any hiding
 * starts, as the divider's side padding outside selection mode, and as the corner radius while a
 * swipe is in progress.
 */
val spacing: Dp = 12.dp

/**
 * A product row: a quantity cell, a divider and either a quick edit summary
 * ([ItemType.PRODUCT_DETAILS]) or the title, price and description.
 * In selection mode the quantity cell and the divider are animated away.
 *
 * @param key The key of the product item, also used for its test tags.
 * @param name The title of the item.
 * @param productDescription The description of the item.
 * @param quantity The quantity shown in the quantity cell.
 * @param price The price of the item.
 * @param mode The current view mode of the list.
 * @param itemType The kind of list the item is shown in.
 * @param onClick Click handler for the entire item.
 * @param onQuantityClick Click handler for the quantity cell.
 * @param onLongClick Long click handler for the entire item.
 * @param onEditClick Click handler for the quick edit button.
 */
@Composable
fun ProductItem(
    key: ProductKey,
    name: String,
    productDescription: ProductDescription,
    quantity: Int,
    price: Double?,
    priceQuantity: Int,
    mode: ViewMode,
    itemType: ItemType,
    quantityHideProgress: Float?,
    editHideProgress: Float?,
    onClick: Function0<Unit>,
    onQuantityClick: Function0<Unit>,
    onLongClick: Function0<Unit>,
    onEditClick: Function0<Unit>,
    modifier: Modifier
) {
    val colors = LocalN2Colors.current

    val listItemSpacing: Dp
    // Scan lists get the larger spacingL at both row ends, and every other item type gets
    // spacingM. The start side later animates away from this value during a swipe.
    if (itemType == ItemType.SCAN_LIST) {
        listItemSpacing = N2Dimens.spacingL
    } else {
        listItemSpacing = N2Dimens.spacingM
    }

    // How far the quantity cell is hidden, from 0 (shown) to 1
    val quantityHide = remember(mode, quantityHideProgress) {
        // The sign of the progress is dropped, so a swipe of -0.4 and one of 0.4 both give 0.4.
        // Selection mode or a null progress forces 0, which keeps the cell fully shown.
        if (isSelectionMode(mode) || quantityHideProgress == null) 0f else abs(quantityHideProgress)
    }
    // snap() makes the alpha follow the progress at once with no easing. For example, a hide of
    // 0.4 gives an alpha of 0.6 on the same frame.
    val quantityAlpha by animateFloatAsState(1f - quantityHide, snap())
    // Both this padding and revealPadding below compare the hide amount exactly with 0f. Any
    // partial hide therefore switches them to spacing, and that switch is animated.
    val startPadding by animateDpAsState(if (quantityHide == 0f) listItemSpacing else spacing)

    // Holds the quantity cell's last measured width in pixels, written by onSizeChanged. It starts
    // at 0, so there is no shift before the first measure, and each new width triggers
    // recomposition.
    val quantityWidthState = remember { mutableIntStateOf(0) }
    val quantityWidth = quantityWidthState.intValue
    val revealPadding by animateDpAsState(if (quantityHide == 0f) N2Dimens.spacingM else spacing)
    val revealPaddingPx = with(LocalDensity.current) { revealPadding.toPx() }
    // Width the quantity cell keeps while it is being hidden
    val remainingWidth = remember(quantityHide, quantityWidth) {
        mutableIntStateOf(
            if (quantityHide > 0f) {
                // Worked example: a width of 100px, a reveal padding of 36px and a hide of 0.5
                // give 100 - round(136 × 0.5) = 32. At a hide of 1 the result is -36, so the shift
                // below covers the width plus the padding.
                quantityWidth - ((quantityWidth + revealPaddingPx) * quantityHide).roundToInt()
            } else {
                quantityWidth
            }
        )
    }
    // Horizontal shift applied to the divider and the content
    val contentShift = remember(remainingWidth.intValue, quantityWidth) {
        // The shift works out to round((width + padding) × hide), which is 68 in the example
        // above. The divider and the content are offset left by this amount, while the quantity
        // cell only fades.
        mutableIntStateOf(quantityWidth - remainingWidth.intValue)
    }.intValue

    // One transition, keyed on whether the list is in selection mode, runs all the weight, alpha
    // and padding animations below together over 100ms.
    val transition = updateTransition(isSelectionMode(mode))
    val floatSpec = tween<Float>(durationMillis = 100)
    // The weight is 0.001 rather than 0 because Compose's weight modifier rejects values that are
    // not positive. In selection mode this shrinks the cell to almost nothing while the content
    // weight grows from 0.85 to 1.
    val quantityWeight by transition.animateFloat(transitionSpec = { floatSpec }) { if (it) 0.001f else 0.15f }
    val contentWeight by transition.animateFloat(transitionSpec = { floatSpec }) { if (it) 1f else 0.85f }
    val quantityContentAlpha by transition.animateFloat(transitionSpec = { floatSpec }) { if (it) 0f else 1f }
    val dpSpec = tween<Dp>(durationMillis = 100)
    // In selection mode the row gains inner padding so its content sits inside the selected border
    // drawn on the container.
    val rowHorizontalPadding by transition.animateDp(transitionSpec = { dpSpec }) {
        if (it) N2Dimens.spacingM else 0.dp
    }
    val rowVerticalPadding by transition.animateDp(transitionSpec = { dpSpec }) {
        if (it) N2Dimens.spacingS else 0.dp
    }
    val dividerPadding by transition.animateDp(transitionSpec = { dpSpec }) { if (it) 0.dp else spacing }

    // This one result gates both the tap and the long press on the whole item.
    val clickEnabled = isItemClickEnabled(mode, quantityHideProgress, editHideProgress, itemType)
    // The corners are rounded to spacing whenever the raw progress is non-null and non-zero. This
    // check ignores selection mode, unlike quantityHide.
    val clipShape by remember(quantityHideProgress) {
        derivedStateOf {
            RoundedCornerShape(if (quantityHideProgress == null || quantityHideProgress == 0f) 0.dp else spacing)
        }
    }

    // The outer paddings come before clip and combinedClickable, so the padding stays outside the
    // clipped, clickable area. IntrinsicSize.Min lets the divider's fillMaxHeight match the
    // tallest child.
    val itemModifier = modifier
        .padding(vertical = ListItemDimens.verticalPadding)
        .padding(start = startPadding, end = listItemSpacing)
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .testTag(CommonTestTag.ProductItem.Root(key.id))
        .clip(clipShape)
        .combinedClickable(enabled = clickEnabled, onLongClick = onLongClick, onClick = onClick)
    // Only the SELECTED mode adds the border and the background tint. Both are applied after the
    // clip.
    val containerModifier = if (mode == ViewMode.SELECTED) {
        itemModifier
            .border(2.dp, colors.selectedBorder, ListItemShapes.selectedShape)
            .background(colors.selectedBackground, RectangleShape)
    } else {
        itemModifier
    }

    Box(modifier = containerModifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = rowHorizontalPadding, vertical = rowVerticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The measured width feeds quantityWidthState. The alpha multiplies the swipe fade by
            // the selection fade, and taps on the cell are turned off in selection mode.
            QuantityLabel(
                productId = key.id,
                count = quantity,
                modifier = Modifier
                    .weight(quantityWeight)
                    .onSizeChanged { quantityWidthState.intValue = it.width }
                    .alpha(quantityAlpha * quantityContentAlpha)
                    .clickable(enabled = !isSelectionMode(mode), onClick = { onQuantityClick() })
            )
            // The divider fades with selection only, not with the swipe. It moves left by the same
            // shift as the content.
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = dividerPadding)
                    .alpha(quantityContentAlpha)
                    .offset { IntOffset(-contentShift, 0) },
                thickness = 1.dp,
                color = colors.divider
            )
            // Only PRODUCT_DETAILS rows show the quick edit button, and its fade follows
            // editHideProgress.
            if (itemType == ItemType.PRODUCT_DETAILS) {
                val editHide = remember(editHideProgress, mode) {
                    // Uses the same rule as the quantity hide: the absolute progress, or 0 in
                    // selection mode or when the progress is null.
                    if (!isSelectionMode(mode) && editHideProgress != null) abs(editHideProgress) else 0f
                }
                val editAlpha by animateFloatAsState(1f - editHide, snap())
                // Both content variants get priceQuantity rather than the displayed quantity.
                ProductSummary(
                    itemId = key,
                    description = productDescription,
                    price = price,
                    editAlpha = editAlpha,
                    quantity = priceQuantity,
                    onEditClick = onEditClick,
                    modifier = Modifier
                        .weight(contentWeight)
                        .offset { IntOffset(-contentShift, 0) }
                )
            } else {
                ProductInfo(
                    productId = key.id,
                    title = name,
                    description = productDescription,
                    price = price,
                    quantity = priceQuantity,
                    modifier = Modifier
                        .weight(contentWeight)
                        .offset { IntOffset(-contentShift, 0) }
                )
            }
        }
    }
}

/**
 * Renders the title with the price beside it and the description below.
 */
@Composable
fun ProductInfo(
    productId: Long,
    title: String,
    description: ProductDescription,
    price: Double?,
    quantity: Int,
    modifier: Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(N2Dimens.spacingXs)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The title takes a 0.7 weight, so the unweighted price label is measured first and
            // the title gets what remains of the row.
            Text(
                text = title,
                modifier = Modifier.weight(0.7f).testTag(CommonTestTag.ProductItem.Text.Title(productId)),
                color = LocalN2Colors.current.textPrimary,
                style = N2Typography.body
            )
            // Passes an explicit false as the last argument, which ProductSummary's call to
            // PriceLabel leaves out.
            PriceLabel(
                price,
                quantity,
                Modifier.testTag(CommonTestTag.ProductItem.Text.MarketPrice(productId)),
                false
            )
        }
        ProductDescriptionRenderer.render(
            description = description,
            modifier = Modifier.testTag(CommonTestTag.ProductItem.Text.Description(productId))
        )
    }
}

/**
 * Renders part of the description and the price next to a quick edit button.
 */
@Composable
fun ProductSummary(
    itemId: ProductKey,
    description: ProductDescription,
    price: Double?,
    editAlpha: Float,
    quantity: Int,
    onEditClick: Function0<Unit>,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(N2Dimens.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1.0f), verticalArrangement = Arrangement.spacedBy(N2Dimens.spacingXs)) {
            // Builds a reduced copy of the description that keeps only number, condition, printing
            // and language. The first, third and seventh constructor arguments are set to null.
            ProductDescriptionRenderer.render(
                description = ProductDescription(
                    null,
                    description.number,
                    null,
                    description.condition,
                    description.printing,
                    description.language,
                    null
                ),
                modifier = Modifier.testTag(CommonTestTag.ProductItem.Text.Description(itemId.id))
            )
            PriceLabel(
                price,
                quantity,
                Modifier.testTag(CommonTestTag.ProductItem.Text.MarketPrice(itemId.id))
            )
        }
        // The button is disabled only when it is fully transparent. At any partial alpha it still
        // takes taps.
        N2Button(
            onClick = onEditClick,
            modifier = Modifier.testTag(CommonTestTag.ProductItem.Button.QuickEdit(itemId)).alpha(editAlpha),
            enabled = editAlpha != 0f,
            type = N2ButtonType.SECONDARY,
            text = stringResource(R.string.quick_edit),
            contentDescription = stringResource(R.string.quick_edit_content_description)
        )
    }
}

/**
 * An icon button to delete the product from the list.
 *
 * @param productId The unique Id associated with the product item.
 * @param onDeleteClick A function to be invoked when the user clicks the delete button.
 */
@Composable
fun DeleteButton(
    productId: Long,
    onDeleteClick: Function0<Unit>,
    modifier: Modifier
) {
    val colors = LocalN2Colors.current
    // Order matters here: clip comes before clickable so the ripple stays circular. The 12dp inner
    // padding leaves a 24dp area in which the 18dp icon is centred.
    Box(
        modifier = modifier
            .testTag(CommonTestTag.ProductItem.Button.Delete(productId))
            .size(48.dp)
            .clip(CircleShape)
            .clickable(onClick = { onDeleteClick() })
            .background(colors.deleteButtonBackground, RectangleShape)
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = stringResource(R.string.n2_icon_description_delete),
            modifier = Modifier.size(18.dp),
            tint = colors.buttonIcon
        )
    }
}

/**
 * An icon button to show more options for the product item.
 *
 * @param productId The unique Id associated with the product item.
 * @param onOptionsClick A function to be invoked when the user clicks the options button.
 */
@Composable
fun OptionsButton(
    productId: Long,
    onOptionsClick: Function0<Unit>,
    modifier: Modifier
) {
    val colors = LocalN2Colors.current
    // Built the same way as DeleteButton, differing only in its test tag, background colour, icon
    // and description string.
    Box(
        modifier = modifier
            .testTag(CommonTestTag.ProductItem.Button.More(productId))
            .size(48.dp)
            .clip(CircleShape)
            .clickable(onClick = { onOptionsClick() })
            .background(colors.optionsButtonBackground, RectangleShape)
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_three_dots_vertical),
            contentDescription = stringResource(R.string.n2_accessibility_options),
            modifier = Modifier.size(18.dp),
            tint = colors.buttonIcon
        )
    }
}

/**
 * A row that displays a quantity and an icon.
 *
 * @param count The quantity associated with the product.
 */
@Composable
fun QuantityLabel(
    productId: Long,
    count: Int,
    modifier: Modifier
) {
    val colors = LocalN2Colors.current
    // The count text and the icon are centred within whatever weight the parent gives this row.
    // The icon has no content description, so accessibility services read only the number.
    Row(
        modifier = modifier.testTag(CommonTestTag.ProductItem.Text.Quantity(productId)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // maxLines = 1 keeps a long count from wrapping when the weight squeezes the cell during a
        // transition.
        Text(text = count.toString(), color = colors.textPrimary, maxLines = 1, style = N2Typography.body)
        Spacer(modifier = Modifier.width(N2Dimens.spacingXs))
        Icon(
            painter = painterResource(R.drawable.ic_product_quantity),
            contentDescription = null,
            tint = colors.textPrimary
        )
    }
}
