/*
 * Shows a titled sheet of action rows for one collection item and reports each choice through the
 * matching callback. Every row passes the same product to its own callback and then calls
 * onCloseClick, so the caller hears about the action before it hears about the close. The
 * multiple-selection row appears only when canSelectMultiple is true, which is the default. The
 * move, share and delete rows are always shown, and the delete row is tinted with the warning text
 * colour.
 */
package app.collection5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColors
import app.ui.compose.contentSheet
import app.ui.compose.iconActionRow
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag

/**
 * Bottom sheet for selecting the options for a collection item
 */
@Composable
fun CollectionItemOptionsSheet(
    product: ProductItemMenuData,
    onStartMultipleSelectionClick: (ProductItemMenuData) -> Unit,
    onMoveItemClick: (ProductItemMenuData) -> Unit,
    onShareItemClick: (ProductItemMenuData) -> Unit,
    onDeleteClick: (ProductItemMenuData) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    canSelectMultiple: Boolean = true
) {
    // The title string is resolved here, in composable scope, and then passed to contentSheet.
    val title = stringResource(R.string.select_item_options)
    contentSheet(
        title = title,
        onCloseClick = onCloseClick,
        modifier = modifier
    ) {
        // The rows get the same onCloseClick that the sheet's own close action uses, so tapping a
        // row and tapping close both end in one callback.
        OptionsSheetContent(
            product = product,
            canSelectMultiple = canSelectMultiple,
            onStartMultipleSelectionClick = onStartMultipleSelectionClick,
            onCloseClick = onCloseClick,
            onMoveItemClick = onMoveItemClick,
            onShareItemClick = onShareItemClick,
            onDeleteClick = onDeleteClick
        )
    }
}

/**
 * Builds the rows for the sheet. In every onClick the item callback runs before onCloseClick, so
 * the action handler receives the product before the close callback runs.
 */
@Composable
private fun OptionsSheetContent(
    product: ProductItemMenuData,
    canSelectMultiple: Boolean,
    onStartMultipleSelectionClick: (ProductItemMenuData) -> Unit,
    onCloseClick: () -> Unit,
    onMoveItemClick: (ProductItemMenuData) -> Unit,
    onShareItemClick: (ProductItemMenuData) -> Unit,
    onDeleteClick: (ProductItemMenuData) -> Unit
) {
    // Option to select multiple
    if (canSelectMultiple) {
        // The run block only groups the row. Whether the row exists depends entirely on
        // canSelectMultiple.
        run {
            iconActionRow(
                icon = painterResource(R.drawable.icon_select_multiple),
                title = stringResource(R.string.start_multiple_selection),
                onClick = {
                    onStartMultipleSelectionClick(product)
                    onCloseClick()
                },
                testTag = CommonTestTag.CollectionItemOptions.SelectMultiple(product.id.id)
            )
        }
    }
    // Option to move to another collection
    run {
        // Test tags are built from product.id.id, so each row's tag differs from one product to
        // the next.
        iconActionRow(
            icon = painterResource(R.drawable.icon_folder),
            title = stringResource(R.string.move_collection_item),
            onClick = {
                onMoveItemClick(product)
                onCloseClick()
            },
            testTag = CommonTestTag.CollectionItemOptions.Move(product.id.id)
        )

        // Option to share the collection item
        iconActionRow(
            icon = painterResource(R.drawable.icon_share),
            title = stringResource(R.string.share_collection_item),
            onClick = {
                onShareItemClick(product)
                onCloseClick()
            },
            testTag = CommonTestTag.CollectionItemOptions.Share(product.id.id)
        )

        // Option to delete the collection item
        iconActionRow(
            icon = painterResource(R.drawable.icon_trashcan),
            title = stringResource(R.string.remove_collection_item),
            tint = LocalAppColors.current.colorTextWarning,
            onClick = {
                onDeleteClick(product)
                onCloseClick()
            },
            testTag = CommonTestTag.CollectionItemOptions.Delete(product.id.id)
        )
    }
}
