package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionProduct
import app.collection3.ProductsSource
import app.flow2.collectOrDefaultOnTimeoutDefaults
import app.flow2.parallelMap
import app.result.CachedResponse
import app.result.EmptyResult
import app.result.SuccessResult
import collection.exporter.CardSetsSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Fills in missing set codes from names that are loaded once per category and kept in memory
 * across every collection observed through this instance.
 */
class CollectionRepositoryImpl(
    private val productsSource: ProductsSource,
    private val cardSetsSource: CardSetsSource
) : CollectionRepository {

    private val setNames = MutableStateFlow(emptyMap<Int, String>())

    /**
     * Only categories of products without a set code, and not already cached, are fetched. When
     * there are none, it returns before any loading.
     */
    private suspend fun syncMissingCardSets(collection: List<CollectionProduct>) {
        val categoryIds = collection
            .filter { product -> product.setCode.isNullOrEmpty() }
            .mapNotNull { uniqueProduct -> uniqueProduct.categoryId }
            .distinct()
        val currentSetNames = setNames.value
        val missingCategoryIds = categoryIds
            .filter { categoryId -> categoryId !in currentSetNames }
            .takeUnless(List<Int>::isEmpty)
            ?: return

        // Categories load in parallel. A timeout gives an empty success, and empty or cached
        // results count as no sets. If set ids repeat, the last abbreviation wins.
        val discoveredPairs = missingCategoryIds
            .parallelMap { categoryId ->
                cardSetsSource.cardSetRepository.allSetsForCategory(categoryId)
                    .collectOrDefaultOnTimeoutDefaults(
                        defaultValue = SuccessResult(emptyList()),
                        predicate = { result -> result !is EmptyResult }
                    )
                    .let { result ->
                        when (result) {
                            is EmptyResult, is CachedResponse -> null
                            is SuccessResult -> result.data
                        }
                    }
                    .orEmpty()
            }
            .flatten()
            .associate { cardSet -> cardSet.setNameId to cardSet.abbreviation }

        // Merges into the snapshot taken before loading, not into the latest value
        setNames.update {
            currentSetNames + discoveredPairs
        }
    }

    override fun observeCollection(collectionId: CollectionId) =
        productsSource.observeItems(collectionId)
            .onEach { result ->
                if (result is SuccessResult) {
                    // This runs before the map step below, so names fetched for this emission are
                    // already in setNames when it is read.
                    syncMissingCardSets(result.data)
                }
            }
            .map { result ->
                val names = setNames.value
                when (result) {
                    is SuccessResult -> SuccessResult(
                        result.data.map { product ->
                            if (product.setCode.isNullOrEmpty()) {
                                // The category id is the lookup key. If there is no category or no
                                // cached name, setCode stays null.
                                product.copy(setCode = product.categoryId?.let(names::get))
                            } else {
                                product
                            }
                        }
                    )
                    else -> result
                }
            }
}
