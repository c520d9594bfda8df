/*
 * Builds deferred content blocks for lazy lists and for placing a box's children; nothing runs
 * until the receiving scope invokes the returned lambda. productRowsContent treats the given state
 * as LoadedState, so it must only be used once rows are loaded, and emits one row per product
 * keyed by its product key. recentAndSuggestionsContent emits a header, then recent rows, a spacer
 * only between non-empty recent rows and suggestions, then suggestion rows, each keyed by id.
 * placeBoxChildren walks the measured children in order during placement.
 */
package app.cache

import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.listing.ItemActions
import app.listing.ListItem
import app.listing.RecentRow
import app.listing.SuggestionRow
import app.listing.sectionSpacer
import app.ui.common.ListHeader
import app.ui.lazy.ContentItemsScope
import app.ui.lazy.items
import kotlin.jvm.internal.Ref

/** Rows of a loaded product list. */
internal fun productRowsContent(
    state: RowState,
    listConfig: ProductListConfig,
    onProductClick: (Any?) -> Unit,
    onQuantityChange: (Any?, Any?) -> Unit,
    onAddClick: (Any?) -> Unit,
    onRemoveClick: (Any?) -> Unit,
): ContentItemsScope.() -> Unit = {
    val rows = (state as LoadedState).rows
    items(rows, key = { row -> row.productKey }) { row ->
        LoadedProductRow(row, listConfig, onProductClick, onQuantityChange, onAddClick, onRemoveClick, state)
    }
}

/** Places every measured child inside the box, aligned by the box's policy. */
internal fun placeBoxChildren(
    placeables: Array<Placeable?>,
    measurables: List<Measurable>,
    scope: MeasureScope,
    boxWidth: Ref.IntRef,
    boxHeight: Ref.IntRef,
    policy: p_2,
): Placeable.PlacementScope.() -> Unit = {
    var index = 0
    for (placeable in placeables) {
        // Every slot must already hold a measured child, since a null entry makes this cast throw.
        placeable as Placeable
        // The running index pairs each placeable with the measurable at the same position, and the
        // box size is read from the refs here, at placement time, so the values set during
        // measuring are used.
        n_2.b(this, placeable, measurables[index], scope.layoutDirection, boxWidth.element, boxHeight.element, policy.a)
        index++
    }
}

/** Header, recent items and suggestions of the list. */
internal fun recentAndSuggestionsContent(
    recentItems: List<ListItem>,
    suggestions: List<ListItem>,
    title: String,
    onHeaderClick: (Any?) -> Unit,
    onItemClick: (Any?) -> Unit,
    actions: ItemActions,
): LazyListScope.() -> Unit = {
    item { ListHeader(title, onHeaderClick) }
    items(recentItems, key = { item -> item.id }) { item ->
        RecentRow(item, onItemClick, actions)
    }
    if (recentItems.isNotEmpty()) {
        // Without recent rows no spacer is added, so suggestions follow the header directly.
        item(content = sectionSpacer)
    }
    items(suggestions, key = { item -> item.id }) { item ->
        SuggestionRow(item, actions, onItemClick)
    }
}
