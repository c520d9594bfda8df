/*
 * Wraps a downstream flow collector and narrows each emitted value to the part about one
 * collection id. An integer mode chooses how the value is read: a fetch result of items, a fetch
 * result of responses, a bare id, or a map keyed by id. Every cast is unchecked, so the value must
 * have the shape its mode expects or a ClassCastException is thrown.
 */
package app.collection

import app.collection3.CollectionId
import app.collection3.Collection2 as CollectionItem
import app.paging.EmptyResult
import app.paging.FetchResult
import app.paging.ImportSource
import app.paging.SuccessResult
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

    override suspend fun emit(value: T) {
        val any = value
        when (mode) {
            // Forwards the first item matching target. Failed or empty results, and no match, emit
            // nothing.
            0, 1 -> {
                // Only a SuccessResult yields a list, and the nullable cast lets one item search
                // cover every result kind.
                val list = when (val result = any as FetchResult<*>) {
                    is ImportSource, is EmptyResult -> null
                    is SuccessResult<*> -> result.value
                } as List<*>?
                val item = list?.firstOrNull {
                    (it as CollectionItem).id == this.target
                } as CollectionItem?
                if (item != null) {
                    downstream.emit(value = item as T)
                }
            }

            2 -> {
                // Unlike modes 0 and 1, this always emits. ImportSource and EmptyResult pass
                // through unchanged, and a success becomes a SuccessResult carrying the matching
                // response's title, or null if none matches.
                val current: FetchResult<*> = when (val source = any as FetchResult<*>) {
                    is ImportSource -> source
                    is SuccessResult<*> -> {
                        // Matches by the underlying value, so a response whose id is null never
                        // matches.
                        val match = (source.value as List<*>).firstOrNull {
                            (it as CollectionResponse).id?.value == this.target.value
                        } as CollectionResponse?
                        SuccessResult(match?.title)
                    }
                    is EmptyResult -> source
                }
                downstream.emit(current as T)
            }

            3 -> {
                // Here the emitted value is itself an id: an equal id is forwarded unchanged, and
                // others are dropped.
                if ((any as CollectionId) == this.target) {
                    downstream.emit(value = value)
                }
            }

            else -> {
                // A missing key or a null entry becomes an empty list, so downstream always
                // receives a list; a map without target yields emptyList().
                val list = (any as Map<*, *>)[this.target] as List<*>?
                downstream.emit(value = (list ?: emptyList<Any>()) as T)
            }
        }
    }
}
