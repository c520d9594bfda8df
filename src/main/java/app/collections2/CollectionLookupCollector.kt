/*
 * Adapts a downstream collector of single collections to a flow of list results, so each upstream
 * emission yields at most one downstream emission.
 */
package app.collections2

import kotlinx.coroutines.flow.FlowCollector
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import app.collection3.Collection2
import app.collection3.ListId

// Forwards the collection with the matching id from successful results; other results are skipped.
internal class CollectionLookupCollector(
    private val delegate: FlowCollector<Collection2>,
    private val collectionId: ListId
) : FlowCollector<ImportSource<List<Collection2>>> {
    override suspend fun emit(value: ImportSource<List<Collection2>>) {
        val collections = when (value) {
            is CachedResponse, is EmptyResult -> null
            is SuccessResult -> value.value
        }
        // find keeps only the first match, so duplicate ids emit once, and no match or a null list
        // emits nothing.
        collections?.find { it.id == collectionId }
            ?.let { collection -> delegate.emit(collection) }
    }
}
