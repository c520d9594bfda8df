package app.collection5

import ui.paging.ItemSortOrder

/** A sort option together with its display label. */
data class PresentableItemSort(
    val sort: ItemSortOrder,
    val label: String,
)
