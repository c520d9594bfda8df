package collection.service

import app.collection3.CollectionId
import app.collection3.ProductSku
import app.collection3.QuantifiedProduct

/**
 * The product and wishlist-item endpoints (CollectionApiImpl implements; Koin binds it to this
 * type). fetchMagicProductDetails is not declared here: its response type is internal.
 */
interface ProductsService {
    suspend fun deleteWishlistItem(id: CollectionId, itemId: Long)

    suspend fun fetchItemsWithUpdatedPrices(id: CollectionId): CollectionProductsResponse

    suspend fun fetchLatestSales(id: Long): LatestSalesResponse

    suspend fun fetchListings(id: Long, productSku: ProductSku): ListingsResponse

    suspend fun fetchPriceHistory(id: Long, range: String): PriceHistoryResponse

    suspend fun fetchProductDetails(productId: Long): ProductDetailsResponse

    suspend fun fetchSkuDetails(id: Int): SkuDetailsResponse

    suspend fun fetchVolatility(id: Int): VolatilityResponse

    suspend fun addItemsToWishlist(id: CollectionId, items: List<QuantifiedProduct>)
}
