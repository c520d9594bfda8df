package app.collection.ui2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * This only builds the block; the scroll back to the first item runs whenever the block is invoked.
 */
internal fun RefreshSuspendLambda(state: LazyListState): suspend CoroutineScope.() -> Unit = {
    state.scrollToItem(0)
}
