package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.ProductsSource
import app.flow2.collectWithTimeout
import categoryusage.CategoryUsageSource
import game.category.GameCategory

class CatalogRepository(
    private val gameCategorySource: CategoryUsageSource,
    private val productsSource: ProductsSource,
    private val collectionsSource: CollectionsSource
) : CatalogSource {
    override suspend fun loadCatalog(
        collectionId: CollectionId,
        name: String,
        enabled: Boolean
    ) {
        // The active category must be read before the item is added, because addItem needs it.
        // No active game reads as the first one, as on the scanner.
        val category: GameCategory =
            collectWithTimeout(gameCategorySource.activeCategoryFlow)?.let(GameCategory::fromId) ?: GameCategory.entries.first()
        productsSource.addItem(
            collectionId = collectionId,
            name = name,
            category = category,
            ignoreErrors = enabled
        )
        // Runs after addItem, so the refreshed collections include the new item.
        collectionsSource.refreshCollections()
    }
}
