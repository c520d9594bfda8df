package app.collection5

import app.cache.CollectionCache

/**
 * Only forwards to cache.loadPage; loading and failure behaviour come from there.
 */
suspend fun loadPageSuspend(cache: CollectionCache, pageIndex: Int) {
    cache.loadPage(pageIndex)
}
