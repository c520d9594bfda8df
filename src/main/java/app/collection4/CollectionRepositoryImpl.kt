package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionProduct
import app.collection3.ProductsSource
import app.flow2.collectOrDefaultOnTimeout
import app.flow2.parallelMap
import collection.exporter.CardSetSource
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
    private val cardSetsSource: CardSetSource
) : CollectionRepository {

    private val setNames = MutableStateFlow(emptyMap<Int, String>())

    private val loadedCategoryIds = MutableStateFlow(emptySet<Int>())

    /**
     * Only categories of products without a set code, and not already cached, are fetched. When
     * there are none, it returns before any loading.
     */
    private suspend fun syncMissingCardSets(collection: List<CollectionProduct>) {
        val categoryIds = collection
            .filter { product -> product.setCode.isNullOrEmpty() }
            .mapNotNull { uniqueProduct -> uniqueProduct.categoryId }
            .distinct()
        val loadedCategories = loadedCategoryIds.value
        val missingCategoryIds = categoryIds
            .filter { categoryId -> categoryId !in loadedCategories }
            .takeUnless(List<Int>::isEmpty)
            ?: return

        // Categories load in parallel. A timeout gives no sets. If set ids repeat, the last
        // abbreviation wins.
        val discoveredPairs = parallelMap(ArrayList(missingCategoryIds)) { categoryId ->
                collectOrDefaultOnTimeout(cardSetsSource.allSetsForCategory(categoryId), emptyList())
            }
            .flatten()
            .associate { cardSet -> cardSet.setNameId to cardSet.abbreviation }

        // Merges into the latest value
        setNames.update {
            it + discoveredPairs
        }
        loadedCategoryIds.update { it + missingCategoryIds }
    }

    override fun observeCollection(collectionId: CollectionId) =
        productsSource.observeItems(collectionId)
            .onEach { products ->
                // This runs before the map step below, so names fetched for this emission are
                // already in setNames when it is read.
                syncMissingCardSets(products)
            }
            .map { products ->
                val names = setNames.value
                products.map { product ->
                    if (product.setCode.isNullOrEmpty()) {
                        // setNames is keyed by set id, so the product's set id is the lookup key.
                        // If there is no set id or no cached name, setCode stays null.
                        product.copy(setCode = product.setNameId?.let(names::get))
                    } else {
                        product
                    }
                }
            }
}
