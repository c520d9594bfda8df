/*
 * Deletes the given products from a collection by passing their entry ids to the products source,
 * then refreshes collections only after that removal returns.
 */
package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.CollectionProduct
import app.collection3.ProductsSource

internal class CollectionsLoader(
    private val productsSource: ProductsSource,
    private val collectionsSource: CollectionsSource,
) : DeleteCollectionProductsUseCase {
    override suspend fun delete(id: CollectionId, items: List<CollectionProduct>) {
        productsSource.removeItems(id, items.map { it.collectionEntryId })
        collectionsSource.refreshCollections()
    }
}
