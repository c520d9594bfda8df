package app.scanner

/** The list before its store's first products arrive. */
object LoadingItems : ScanListEvent

/** No products selected: the list is not in multi-select mode. */
object ScanIdleState : SelectionState
