/*
 * Suspends until the pager finishes animating to the page fixed at construction; the coroutine
 * scope passed to invoke goes unused.
 */
package app.collection.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the pager to [page].
 */
class PagerAnimateScrollCoroutine(
    private val page: Int,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
