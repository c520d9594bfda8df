package app.collection.select

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadSelectedCollectionsCoroutine(private val state: CollectionComponent, private val collections: List<Product>): suspend (CoroutineScope) -> List<Unit?> {
    /**
     * Runs one job per selected collection on the IO dispatcher. Results keep selection order,
     * with null where that collection failed.
     */
    override suspend operator fun invoke(scope: CoroutineScope): List<Unit?> = state.selectedItems.value
        .map { scope.async(state.ioDispatcher, block = AddProductsCoroutine(state, it, collections)) }
        .awaitAll()
}
