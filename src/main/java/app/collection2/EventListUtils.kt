package app.collection2

import app.collection3.CollectionProduct
import ui.paging.ItemSortOrder

object EventListUtils {

    /**
     * A collection's products in [sort]'s order; ties keep the input order. Prices and set names
     * that are missing sort first ascending and last descending. A collection product carries no
     * listing count, so the listings orders keep the collection's order.
     */
    @JvmStatic
    fun sortProducts(products: List<CollectionProduct>, sort: ItemSortOrder): List<CollectionProduct> =
        when (sort) {
            ItemSortOrder.NAME_ASCENDING -> products.sortedBy { it.name }
            ItemSortOrder.NAME_DESCENDING -> products.sortedByDescending { it.name }
            ItemSortOrder.PRICE_LOW_TO_HIGH, ItemSortOrder.VALUE_LOW_TO_HIGH -> products.sortedBy { it.marketPrice }
            ItemSortOrder.PRICE_HIGH_TO_LOW, ItemSortOrder.VALUE_HIGH_TO_LOW -> products.sortedByDescending { it.marketPrice }
            ItemSortOrder.LISTINGS_LOW_TO_HIGH, ItemSortOrder.LISTINGS_HIGH_TO_LOW -> products
            ItemSortOrder.SET_ASC -> products.sortedBy { it.setName }
            ItemSortOrder.SET_DESC -> products.sortedByDescending { it.setName }
            ItemSortOrder.DATE_ASC -> products.sortedBy { it.createdAt }
            ItemSortOrder.DATE_DESC -> products.sortedByDescending { it.createdAt }
        }
}
