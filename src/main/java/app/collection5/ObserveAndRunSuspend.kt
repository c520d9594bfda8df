/*
 * Calls onPageChanged with items[page] for the cache's current page on start and on every change,
 * suspending until cancelled.
 */
package app.collection5

import androidx.compose.runtime.snapshotFlow
import app.cache.CollectionCache
import app.items.CollectionItemList

suspend fun observeAndRunSuspend(
    cache: CollectionCache,
    onPageChanged: (Any?) -> Unit,
    items: CollectionItemList
) {
    snapshotFlow { cache.currentPage }.collect { page -> onPageChanged(items[page]) }
}
