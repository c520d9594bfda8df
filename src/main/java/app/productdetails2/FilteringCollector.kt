/*
 * Reduces each emitted value to the single product matching a ProductKey and passes it to the
 * upstream collector. The kind set at construction picks both the input shape and the match rule.
 * The input is either a FetchResult holding collection products or a raw ScannedProduct list. The
 * match is by id and sku, by ProductKeys.key, or by toProductKey.
 */
package app.productdetails2

import app.collection3.CollectionProduct
import app.collection3.ProductKey
import app.core.ProductKeys
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.ImportSource as CachedResponse
import app.paging.SuccessResult
import app.scan3.ScannedProduct
import app.util.toProductKey
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val upstream: FlowCollector<Any?>,
    private val variant: ProductKey,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kinds 0, 2 and 3 emit only when a match exists; kinds 1, 4 and any other value emit null
        // when nothing matches.
        when (kind) {
            0 -> importedList(value)?.firstOrNull { it.id == variant.productId && it.sku == variant.sku }?.let { upstream.emit(it) }
            1 -> upstream.emit((value as List<ScannedProduct>).firstOrNull { it.toProductKey() == variant })
            2 -> importedList(value)?.firstOrNull { ProductKeys.key(it) == variant }?.let { upstream.emit(it) }
            3 -> importedList(value)?.firstOrNull { it.id == variant.productId && it.sku == variant.sku }?.let { upstream.emit(it) }
            4 -> upstream.emit(importedList(value)?.firstOrNull { ProductKeys.key(it) == variant })
            else -> upstream.emit((value as List<ScannedProduct>).firstOrNull { variant == it.toProductKey() })
        }
    }

    /**
     * Only a SuccessResult yields a list; EmptyResult and CachedResponse both give null, so
     * nothing matches.
     */
    private fun importedList(value: Any?): List<CollectionProduct>? = when (val source = value as ImportSource) {
        is EmptyResult -> null
        is SuccessResult -> source.data as List<CollectionProduct>?
        is CachedResponse -> null
    }
}
