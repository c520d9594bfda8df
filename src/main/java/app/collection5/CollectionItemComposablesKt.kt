/*
 * Draws one tile of a collection list: a picture area, a title, a quantity line and a corner
 * marker that depends on the item's selection mode. CollectionItemRow builds the tile and hands
 * the picture area to renderDetails, which picks one of three layouts by which of the item's image
 * URLs are null. Every layout is 120dp tall and clipped to DialogColors.itemShape. Clicks, long
 * clicks and secondary actions go only to the callbacks, so the caller must pass in a new item for
 * the tile to change.
 */
package app.collection5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import app.ui.modifier.noRippleClickable
import app.flow2.applyAlpha
import app.modifiers.onSecondaryAction
import app.theme.DialogColors
import app.theme.AppColors as ThemeColors
import ui.typography.AppTextStyles.caption
import ui.typography.LabelTextStyles.labelSmall
import app.theme.Dimens

/**
 * Picks the layout by null checks. Both imageUrl2 and imageUrl3 null gives one image, and only
 * imageUrl3 null gives two side by side. A non-null imageUrl3 gives the three-image layout even
 * when imageUrl2 is null, and then the second cell's model is null.
 */
@Composable
fun renderDetails(item: CollectionListViewItem, modifier: Modifier) {
    when {
        item.imageUrl2 == null && item.imageUrl3 == null -> renderThumbnail(item, modifier)
        item.imageUrl3 == null -> renderTitleAndSubtitle(item, modifier)
        else -> renderFullDetails(item, modifier)
    }
}

/**
 * One collection tile. Long click and secondary action both call onLongClick, and the menu icon is
 * shown only in ENABLED mode.
 */
@Composable
fun CollectionItemRow(
    item: CollectionListViewItem,
    onCollectionClick: (CollectionListViewItem) -> Unit,
    onLongClick: (CollectionListViewItem) -> Unit,
    onMenuClick: (CollectionListViewItem) -> Unit,
    modifier: Modifier,
) {
    val colors = ThemeColors.current

    val id = item.id
    // Used as the stroke color of the picture border, not as a fill. It is the brand border color
    // only in SELECTED mode and transparent otherwise. remember is keyed on item.mode, so it is
    // worked out again only when the mode changes.
    val backgroundColor = remember(item.mode) {
        when (item.mode) {
            CollectionListMode.SELECTED -> colors.colorBorderBrand
            else -> Color.Transparent
        }
    }

    // Clip comes before combinedClickable, so the press ripple stays inside the item shape.
    // Padding comes after it, so the padded margin also takes clicks. canFocus = false keeps the
    // tile out of focus traversal.
    Box(
        modifier = modifier.testTag(CommonTestTag.CollectionItem.Root(id.value))
            .clip(DialogColors.itemShape)
            .focusProperties { canFocus = false }
            .combinedClickable(
                onLongClick = { onLongClick.invoke(item) },
                onClick = { onCollectionClick.invoke(item) },
            )
            .onSecondaryAction(action = { onLongClick.invoke(item) })
            .padding(Dimens.itemPadding),
    ) {
        // content description string resource for the item
        val description = stringResource(R.string.collection_item_description)

        // The whole tile's text and picture get this one description in semantics, not the item's
        // own title.
        Column(
            modifier = Modifier.fillMaxWidth()
                .semantics { contentDescription = description },
        ) {
            // The caller's modifiers go first in the chain, and each layout then adds its own clip
            // and 120dp height. applyAlpha gets true only in SELECTED mode, so only the selected
            // state differs from the plain look.
            renderDetails(
                item,
                modifier = Modifier.border(BorderStroke(2.dp, backgroundColor), DialogColors.itemShape)
                    .applyAlpha(item.mode == CollectionListMode.SELECTED)
                    .shadow(2.dp, DialogColors.itemShape)
                    .fillMaxWidth(),
            )
            // Keeps the picture and the text apart by the same amount as the tile's outer padding.
            Spacer(modifier = Modifier.height(Dimens.itemPadding))

            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            ) {
                // The title is capped at two lines and cut with an ellipsis, so long names don't
                // change the tile height by more than two lines.
                Text(
                    text = item.title,
                    modifier = Modifier.testTag(CommonTestTag.CollectionItem.Text.Title(id.value)),
                    color = colors.colorTextPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = labelSmall,
                )

                // item.quantity is passed twice: first to choose the plural form, then as the
                // format argument. With quantity 1, English picks the singular form and shows 1.
                Text(
                    text = pluralStringResource(R.plurals.yellow_quantity, item.quantity, item.quantity),
                    modifier = Modifier.testTag(
                        CommonTestTag.CollectionItem.Text.CountAndPrice(id.value),
                    ),
                    color = colors.colorTextPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = caption,
                )
            }
        }

        // These images come after the Column in the Box, so they are drawn on top of the picture's
        // top-start corner. Modes not listed here draw no marker.
        when (item.mode) {
            CollectionListMode.NOT_SELECTED -> {
                // Decorative only, with no description and no click handler, so taps here still
                // reach the tile's combinedClickable.
                Image(
                    painter = painterResource(R.drawable.ic_tcg_selected_empty),
                    contentDescription = null,
                    modifier = Modifier.testTag(CommonTestTag.CollectionItem.NotSelected(id.value))
                        .padding(Dimens.itemSpacing)
                        .align(Alignment.TopStart),
                )
            }

            CollectionListMode.SELECTED -> {
                // Same place and inset as the empty marker, so switching between NOT_SELECTED and
                // SELECTED swaps the icon without moving it.
                Image(
                    painter = painterResource(R.drawable.ic_tcg_selected_check),
                    contentDescription = null,
                    modifier = Modifier.testTag(CommonTestTag.CollectionItem.Selected(id.value))
                        .padding(Dimens.itemSpacing)
                        .align(Alignment.TopStart),
                )
            }

            // Only ENABLED exposes the menu. Padding comes before noRippleClickable, so the 2dp
            // inset is not part of the tap area.
            CollectionListMode.ENABLED -> {
                Image(
                    painter = painterResource(R.drawable.ic_tcg_context_menu),
                    contentDescription = stringResource(R.string.actionbar_button_create),
                    modifier = Modifier.testTag(CommonTestTag.CollectionItem.Button.More(id.value))
                        .align(Alignment.TopStart)
                        .padding(start = 2.dp, top = 2.dp)
                        .noRippleClickable(onClick = { onMenuClick.invoke(item) }),
                )
            }
        }
    }
}

/**
 * Single-image layout, used when only imageUrl1 may be set. The placeholder background sits under
 * the clipped image, so the shape stays filled while the picture loads.
 */
@Composable
fun renderThumbnail(item: CollectionListViewItem, modifier: Modifier) {
    val colors = ThemeColors.current

    AsyncImage(
        model = item.imageUrl1,
        contentDescription = null,
        modifier = modifier.height(120.dp)
            .clip(DialogColors.itemShape)
            .background(colors.colorBackgroundPlaceholder),
        // placeholder drawable resource shown while the image loads
        placeholder = painterResource(R.drawable.collection_item_image_placeholder),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Three-image layout: a large image on the left and two stacked on the right. Row weights 2f and
 * 1f split the width left after the 2dp divider. A 302dp row gives 200dp and 100dp.
 */
@Composable
fun renderFullDetails(item: CollectionListViewItem, modifier: Modifier) {
    val colors = ThemeColors.current
    Row(
        modifier = modifier.clip(DialogColors.itemShape).height(120.dp),
    ) {
        // background comes after weight in the chain, so the placeholder color fills the whole
        // cell behind a cropped or loading image.
        AsyncImage(
            model = item.imageUrl1,
            contentDescription = null,
            modifier = Modifier.background(colors.colorBackgroundPlaceholder)
                .fillMaxHeight()
                .weight(2f),
            placeholder = painterResource(R.drawable.collection_item_image_placeholder),
            contentScale = ContentScale.Crop,
        )

        VerticalDivider(thickness = 2.dp, color = colors.colorDivider)

        // Inside this column, the two weight 1f images share the 120dp height less the 2dp
        // divider, so each is 59dp tall.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            AsyncImage(
                model = item.imageUrl2,
                contentDescription = null,
                modifier = Modifier.weight(1f)
                    .fillMaxWidth()
                    .background(colors.colorBackgroundPlaceholder),
                placeholder = painterResource(R.drawable.collection_item_image_placeholder),
                contentScale = ContentScale.Crop,
            )

            HorizontalDivider(thickness = 2.dp, color = colors.colorDivider)

            AsyncImage(
                model = item.imageUrl3,
                contentDescription = null,
                modifier = Modifier.weight(1f)
                    .fillMaxWidth()
                    .background(colors.colorBackgroundPlaceholder),
                placeholder = painterResource(R.drawable.collection_item_image_placeholder),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Two-image layout for an item with imageUrl1 and imageUrl2. Equal weights give each image half of
 * the width left after the 2dp divider.
 */
@Composable
fun renderTitleAndSubtitle(item: CollectionListViewItem, modifier: Modifier) {
    val colors = ThemeColors.current
    Row(
        modifier = modifier.clip(DialogColors.itemShape).height(120.dp),
    ) {
        // The row is already 120dp tall, so height(120.dp) here only matches it and does not make
        // the row taller.
        AsyncImage(
            model = item.imageUrl1,
            contentDescription = null,
            modifier = Modifier.weight(1f)
                .height(120.dp)
                .background(colors.colorBackgroundPlaceholder),
            placeholder = painterResource(R.drawable.collection_item_image_placeholder),
            contentScale = ContentScale.Crop,
        )

        VerticalDivider(thickness = 2.dp, color = colors.colorDivider)

        AsyncImage(
            model = item.imageUrl2,
            contentDescription = null,
            modifier = Modifier.weight(1f)
                .height(120.dp)
                .background(colors.colorBackgroundPlaceholder),
            placeholder = painterResource(R.drawable.collection_item_image_placeholder),
            contentScale = ContentScale.Crop,
        )
    }
}
