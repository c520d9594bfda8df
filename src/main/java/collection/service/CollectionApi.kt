package collection.service

/**
 * The product, wishlist-item and search endpoints that CollectionApiImpl serves: ProductsService's,
 * plus the two whose response types are internal.
 */
internal interface CollectionApi : ProductsService {
    suspend fun fetchMagicProductDetails(id: Long): MagicTheGatheringProductDetailsResponse

    suspend fun searchProducts(query: String, request: SearchProductsRequest?): SearchProductsResponse
}
