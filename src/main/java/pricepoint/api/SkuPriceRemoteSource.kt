/*
 * Fetches SKU market prices with one POST to the price points search endpoint and decodes the
 * response body as a list of SkuPriceResponse.
 */
package pricepoint.api

import app.network.api.AppUrls
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import app.collection.sku.PricePointSkuSearchRequest
import app.collection.sku.SkuPriceResponse

/** Remote implementation: a single POST to the SKU market price search endpoint. */
internal class SkuPriceRemoteSource(
    links: AppUrls,
    val httpClient: HttpClient,
) : SkuPriceSource {

    /**
     * Built once per instance: the gateway base URL followed by
     * "/v1/pricepoints/marketprice/skus/search", so the base must not end with a slash.
     */
    val searchUrl = links.apiGatewayUrl + PATH + SEARCH_PATH

    override suspend fun fetchSkuPrices(
        request: PricePointSkuSearchRequest?
    ): List<SkuPriceResponse> =
        HttpStatement(
            HttpRequestBuilder().apply {  // terminal builder
                this.method = HttpMethod.Post
                url(searchUrl)
                // The request, even when null, becomes the body; how it is encoded depends on the
                // client's serialisation setup.
                setBody(request)
                this.method = HttpMethod.Post
            },
            httpClient
        ).execute().body()

    companion object {
        internal const val PATH: String = "/v1/pricepoints"
        private const val SEARCH_PATH = "/marketprice/skus/search"
    }
}
