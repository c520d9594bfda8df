package app.scan.list

import androidx.compose.foundation.lazy.LazyListState
import app.bottomsheet.ExpandState

/** Scrolls the list back to its first item unless the sheet is fully expanded. */
suspend fun ScrollToTopOnModeChange(mode: ExpandState, ListState: LazyListState) {
    // A fully expanded sheet keeps its position; every other mode returns to the top.
    if (mode != ExpandState.FULL) ListState.scrollToItem(0)
}
