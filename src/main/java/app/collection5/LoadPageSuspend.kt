package app.collection5

import androidx.compose.foundation.pager.PagerState

/**
 * Only forwards to the pager's scrollToPage; the scroll and its cancellation come from there.
 */
suspend fun loadPageSuspend(cache: PagerState, pageIndex: Int) {
    cache.scrollToPage(pageIndex)
}
