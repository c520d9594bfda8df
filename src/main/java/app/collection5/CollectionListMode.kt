package app.collection5

/**
 * Selection look of one collection-list row (CollectionListViewItem.mode): ENABLED when the list
 * is not in selection mode, else SELECTED or NOT_SELECTED.
 */
enum class CollectionListMode {
    ENABLED,
    SELECTED,
    NOT_SELECTED,
}
