package app.collection

import app.collection3.CollectionId
import app.collection.data.CollectionItem
import collection.result.CachedResponse
import collection.result.EmptyResult
import collection.result.ImportSource
import collection.result.SuccessResult
import collection.service.CollectionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the part of each emitted value that belongs to [target];
 * [mode] selects how the incoming value is interpreted.
 */
class FilteringCollector<T>(
    private val downstream: FlowCollector<T>,
    val target: CollectionId,
    val mode: Int,
) : FlowCollector<T> {

    /**
     * Casts are unchecked, so a value of the wrong type for the mode throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        val any = value
        when (mode) {
            // Forwards the first item matching target. Cached or empty results, and no match, emit
            // nothing.
            0, 1 -> {
                val list = when (val result = any as ImportSource<*>) {
                    is CachedResponse, is EmptyResult -> null
                    is SuccessResult<*> -> result.list
                } as List<*>?
                val item = list?.firstOrNull {
                    (it as CollectionItem).collectionId == this.target
                } as CollectionItem?
                if (item != null) {
                    downstream.emit(value = item as T)
                }
            }

            2 -> {
                // Always emits once per input. A success becomes SuccessResult of the matched
                // name, or of null.
                val current: ImportSource<*> = when (val source = any as ImportSource<*>) {
                    is CachedResponse -> source
                    is SuccessResult<*> -> {
                        val match = (source.list as List<*>).firstOrNull {
                            (it as CollectionResponse).wishlistKey == this.target.value
                        } as CollectionResponse?
                        SuccessResult(match?.name)
                    }
                    is EmptyResult -> source
                }
                downstream.emit(current as T)
            }

            3 -> {
                // Drops every id except target.
                if ((any as CollectionId) == this.target) {
                    downstream.emit(value = value)
                }
            }

            else -> {
                // A missing key emits an empty list rather than skipping.
                val list = (any as Map<*, *>)[this.target] as List<*>?
                downstream.emit(value = (list ?: emptyList<Any>()) as T)
            }
        }
    }
}
