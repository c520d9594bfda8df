package app.collection.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Jumps the pager to [page] unless it is -1 or already the current page.
 */
class PagerScrollToPageCoroutine(
    private val page: Int,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // -1 means there is no target page, and jumping to the page already shown is skipped.
        if (page != -1 && page != pagerState.currentPage) {
            // This jumps straight to the page, with no animation.
            pagerState.scrollToPage(page)
        }
    }
}
