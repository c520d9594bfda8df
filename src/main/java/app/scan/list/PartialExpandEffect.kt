/*
 * Scrolls the list back to its first item when half expansion is allowed and the sheet is not in
 * the FULL state.
 */
package app.scan.list

import androidx.compose.foundation.lazy.LazyListState
import app.bottomsheet.ExpandState
import kotlinx.coroutines.CoroutineScope

class PartialExpandEffect(
  val skipPartiallyExpanded: Boolean,
  val sheetState: ExpandState,
  val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (!skipPartiallyExpanded && sheetState != ExpandState.FULL) {
      listState.scrollToItem(0)
    }
  }
}
