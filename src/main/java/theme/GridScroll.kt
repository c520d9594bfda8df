package theme

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/** Whether the grid shows its last item. */
@Composable
fun LazyGridState.isScrolledToEnd(): Boolean {
    val atEnd by remember(this) { derivedStateOf { layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1 } }
    return atEnd
}

/** Whether the grid shows its first item from its top. */
@Composable
fun LazyGridState.isScrolledToTop(): Boolean {
    val atTop by remember(this) { derivedStateOf { firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0 } }
    return atTop
}
