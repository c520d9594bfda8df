/*
 * For every CollectionId among the selected items, starts a concurrent AddProductsCoroutine on the
 * I/O dispatcher and waits for all of them. It returns one result per target, with null where that
 * target failed. Selected items that are not CollectionIds are skipped, and a null selection
 * yields an empty list.
 */
package app.collection.select

import app.collection3.CollectionId
import app.collection3.QuantifiedProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadSelectedCollectionsCoroutine(private val state: CollectionComponent, private val collections: List<QuantifiedProduct>): suspend (CoroutineScope) -> List<Unit?> {
    override suspend operator fun invoke(scope: CoroutineScope): List<Unit?> = state.selectedItems.value.orEmpty().filterIsInstance<CollectionId>()
        .map { scope.async(state.ioDispatcher, block = AddProductsCoroutine(state, it, collections)) }
        .awaitAll()
}
