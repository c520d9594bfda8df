/*
 * Presents item sort orders as a sheet of checkbox rows and builds the list of choices from
 * ItemSortOrder. createSortOptions maps each enum entry, in declaration order, to a
 * PresentableItemSort whose title is resolved from resources. The sheet then checks the row equal
 * to the current order; a tap reports the chosen order and closes the sheet.
 */
package app.collection5

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose.checkboxRow
import app.ui.compose.contentSheet
import ui.paging.ItemSortOrder
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

@Composable
fun SortOptionsSheet(
    sortOptions: ImmutableList<PresentableItemSort>,
    selectedSort: ItemSortOrder,
    onSortChange: (ItemSortOrder) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    contentSheet(
        title = stringResource(R.string.sort_by),
        onCloseClick = onCloseClick,
        modifier = modifier
    ) {
        Column { SortOptionsList(sortOptions, selectedSort, onSortChange, onCloseClick) }
    }
}

@Composable
fun ColumnScope.SortOptionsList(
    sortOptions: ImmutableList<PresentableItemSort>,
    selectedSort: ItemSortOrder,
    onSortChange: (ItemSortOrder) -> Unit,
    onCloseClick: () -> Unit
) {
    // Destructuring takes the order and the title in PresentableItemSort's component order.
    // key(order) ties each row's state to its sort order rather than to its position.
    sortOptions.forEachIndexed { _, (order, title) ->
        key(order) {
            // A tap reports the order first and closes second, even when that order is already
            // selected. Only the row whose order equals selectedSort shows as checked.
            checkboxRow(
                title = title,
                onClick = {
                    onSortChange(order)
                    onCloseClick()
                },
                testTag = CommonTestTag.ItemSortOptions.Root(order),
                textTestTag = CommonTestTag.ItemSortOptions.Text(order),
                checked = order == selectedSort,
                checkTestTag = CommonTestTag.ItemSortOptions.Selected(order),
            )
        }
    }
}

fun createSortOptions(resources: Resources): PersistentList<PresentableItemSort> {
    // Titles are resolved once here, so the list must be rebuilt with fresh Resources to follow a
    // locale change.
    return ItemSortOrder.entries
        .map { it.sortOptionFor(resources) }
        .toPersistentList()
}

fun ItemSortOrder.sortOptionFor(resources: Resources): PresentableItemSort {
    // The when has no else branch, so a new ItemSortOrder entry fails to compile until it gets a
    // title here.
    val titleRes = when (this) {
        ItemSortOrder.NAME_ASCENDING -> R.string.sort_name_ascending
        ItemSortOrder.NAME_DESCENDING -> R.string.sort_name_descending
        ItemSortOrder.PRICE_LOW_TO_HIGH -> R.string.sort_price_low_to_high
        ItemSortOrder.PRICE_HIGH_TO_LOW -> R.string.sort_price_high_to_low
        ItemSortOrder.LISTINGS_LOW_TO_HIGH -> R.string.sort_listings_low_to_high
        ItemSortOrder.LISTINGS_HIGH_TO_LOW -> R.string.sort_listings_high_to_low
        ItemSortOrder.VALUE_HIGH_TO_LOW -> R.string.sort_value_high_to_low
        ItemSortOrder.VALUE_LOW_TO_HIGH -> R.string.sort_value_low_to_high
        ItemSortOrder.SET_ASC -> R.string.sort_set_ascending
        ItemSortOrder.SET_DESC -> R.string.sort_set_descending
        ItemSortOrder.DATE_ASC -> R.string.sort_date_ascending
        ItemSortOrder.DATE_DESC -> R.string.sort_date_descending
    }
    return PresentableItemSort(this, resources.getString(titleRes))
}
