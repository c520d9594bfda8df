/*
 * Implements CollectionApi as a thin layer over a Ktor HttpClient: each method builds a URL, sends
 * one GET, POST or DELETE, and decodes the reply body into the response type it returns. Base URLs
 * come from the injected links or from fixed hosts. All wishlist calls share wishlistUrl, which
 * buildWishlistUrl extends with a collection id. The URL fields are computed once, at
 * construction, and nothing else is stored between calls.
 */
package collection.service

import app.collection3.CollectionId
import app.collection3.ProductSku
import app.collection3.QuantifiedProduct
import app.dispatch4.IoDispatcher
import app.network.api.AppUrls as ServiceLinks
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod

internal class CollectionApiImpl(
    private val links: ServiceLinks,
    internal val client: HttpClient,
    internal val ioDispatcher: IoDispatcher
) : CollectionApi {

    /**
     * These strings are built once, when the object is created, from whatever the links hold at
     * that moment.
     */
    private val wishlistUrl = "${links.apiGatewayUrl}/v1/wishlist"
    private val searchUrl = "${links.searchApiUrl}/v1/search/request"
    private val productUrl = "${links.searchApiUrl}/v2/product"
    /**
     * This host is fixed rather than read from links. Both fetchMagicProductDetails and
     * fetchPriceHistory build their URLs on it.
     */
    private val apiBaseUrl = "https://infinite-api.cards-shop.example"
    internal val moveItemsUrl = "$wishlistUrl/moveitems"
    internal val copyItemsUrl = "$wishlistUrl/copyitems"

    /**
     * For example, a CollectionId whose value is 42 gives wishlistUrl followed by "/42".
     */
    fun buildWishlistUrl(collectionId: CollectionId) =
        "$wishlistUrl/${collectionId.value}"

    override suspend fun deleteWishlistItem(id: CollectionId, itemId: Long) {
        // Removes one item, chosen by itemId, from that collection. The reply body is never read.
        client.delete("${(buildWishlistUrl(id))}/item/$itemId") {
            method = HttpMethod.Delete
        }
    }

    override suspend fun fetchItemsWithUpdatedPrices(id: CollectionId): CollectionProductsResponse {
        return client.get(
            "${buildWishlistUrl(id)}/itemswithupdatedprices"
        ).body()
    }

    override suspend fun fetchLatestSales(id: Long): LatestSalesResponse {
        val url = "https://mpapi.cards-shop.example/v2/product/$id/latestsales"

        // The body is a default-constructed LatestSalesRequest, so every product id sends the same
        // payload.
        return client.post(url) {
            setBody(LatestSalesRequest())
        }.body()
    }

    override suspend fun fetchListings(id: Long, productSku: ProductSku): ListingsResponse {
        // The filters keep this sku's own variant, condition and language. The quantity range
        // with gte = 1 asks only for listings that have at least one unit.
        val request = ListingsRequest(
            aggregations = listOf("seller-key"),
            filters = ListingFilters(
                term = ListingTermFilters(
                    printing = listOf(productSku.variant),
                    condition = listOf(productSku.condition),
                    language = listOf(productSku.language)
                ),
                range = ListingRangeFilters(ListingQuantityRange(gte = 1))
            )
        )

        val url = links.searchApiUrl + "/v1/product/$id/listings"

        return client.post(url) {
            setBody(request)
        }.body()
    }

    override suspend fun fetchMagicProductDetails(id: Long): MagicTheGatheringProductDetailsResponse {
        return client
            .get(apiBaseUrl + "/card/magic/$id?external=true")
            .body()
    }

    override suspend fun fetchPriceHistory(id: Long, range: String): PriceHistoryResponse {
        // The caller's range string is passed through unchanged as the "range" query parameter.
        return client.get("$apiBaseUrl/price/history/$id/detailed") {
            parameter("range", range)
        }.body()
    }

    override suspend fun fetchProductDetails(productId: Long): ProductDetailsResponse {
        val url = "$productUrl/$productId/details"

        return client.get(url).body()
    }

    override suspend fun fetchSkuDetails(id: Int): SkuDetailsResponse {
        val url = "${links.searchApiUrl}/v1/Sku/Details"

        // The endpoint takes a list of ids and returns a list, so the single id is wrapped as a
        // one-element list.
        val response = client.post(url) {
            setBody(listOf(id))
        }.body<List<SkuDetailsResponse>>()

        // first() throws NoSuchElementException if the endpoint returns an empty list.
        return response.first()
    }

    override suspend fun fetchVolatility(id: Int): VolatilityResponse {
        val url = "https://mpgateway.cards-shop.example/v1/pricepoints/marketprice/skus/$id/volatility"

        return client
            .get(url)
            .body()
    }

    override suspend fun searchProducts(
        query: String,
        request: SearchProductsRequest?): SearchProductsResponse {
        // The query text travels as the "q" URL parameter, while the optional request object is
        // sent as the body.
        return client.post(searchUrl) {
            parameter("q", query)
            setBody(request)
        }.body()
    }

    override suspend fun addItemsToWishlist(
        id: CollectionId,
        items: List<QuantifiedProduct>) {
        val url = "${buildWishlistUrl(id)}/items/bulkadd"
        // Each QuantifiedProduct becomes one BulkUpsertItem carrying its quantity, productId and
        // sku, in the same order. An empty list still sends a request.
        val requestItems =
            items.map {
                BulkUpsertItem(
                    quantity = it.quantity,
                    productId = it.productId,
                    sku = it.sku
                )
            }

        // All items go in a single POST. The reply body is not read.
        client.post(url) {
            setBody(BulkUpsertItemsRequest(requestItems))
        }
    }
}
