package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.ProductKey
import app.collection3.ProductsSource

internal class CollectionsLoader(
    private val productsSource: ProductsSource,
    private val collectionsSource: CollectionsSource,
) : CollectionUpdater {
    override suspend fun loadCollections(id: CollectionId, items: List<ProductKey>) {
        // Items are removed before the refresh, so the refreshed collections no longer hold them.
        productsSource.removeItems(id, items)
        collectionsSource.refreshCollections()
    }
}
