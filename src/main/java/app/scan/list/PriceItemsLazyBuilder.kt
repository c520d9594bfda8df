/*
 * Supplies the scan list's LazyColumn content as a function object that is called with a
 * LazyListScope. Each row gets the same shared inputs: the selection and click callbacks, the
 * expand mode, the item-content lambda and one MutableState for the dropdown. Because that
 * MutableState is a single instance passed to every row, a change to it made by any row is seen by
 * all the others. The class keeps nothing beyond its constructor values, so calling it again
 * simply emits rows for the current list.
 */
package app.scan.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.scanner.ItemsState
import app.onboarding.ListState
import app.bottomsheet.ExpandState

/**
 * Content of the scan list's LazyColumn: one [ScanListItemContent] row per scanned item.
 */
internal class PriceItemsLazyBuilder(
    private val priceItems: ItemsState,
    private val mode: ExpandState,
    private val isPriceItemSelected: (ListState) -> Boolean,
    private val onPriceItemSelected: (ListState) -> Unit,
    private val onPriceItemClick: (ListState) -> Unit,
    private val onHeaderClick: (ListState) -> Unit,
    private val onSelectorDismiss: (ListState) -> Unit,
    private val onSelectorOpen: (ListState) -> Unit,
    private val onPriceDisplayChange: (ListState) -> Unit,
    private val isDropdownOpen: MutableState<Boolean>,
    private val itemContent: (LazyListScope, Int) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Reads priceItems.items on each call, so the emitted rows match the ItemsState at the time
     * the lazy content is built.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        val items = priceItems.items
        // Keys rows by item id so Compose keeps each row's remembered state with its item when
        // items are inserted, removed or reordered. Ids must be unique in the list, because
        // LazyColumn throws when it meets a duplicate key.
        lazyListScope.items(
            items = items,
            key = { item -> item.id },
            itemContent = { item ->
                ScanListItemContent(
                    scannedItem = item,
                    onPriceItemClick = onPriceItemClick,
                    onHeaderClick = onHeaderClick,
                    onSelectorDismiss = onSelectorDismiss,
                    onSelectorOpen = onSelectorOpen,
                    onPriceDisplayChange = onPriceDisplayChange,
                    mode = mode,
                    isDropdownOpen = isDropdownOpen,
                    itemContent = itemContent,
                    isPriceItemSelected = isPriceItemSelected,
                    onPriceItemSelected = onPriceItemSelected,
                )
            },
        )
    }
}
