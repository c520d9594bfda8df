/*
 * Posts a wishlist import to the API gateway and returns the collection id from the reply. Each
 * call sends the title, description, category id and ignoreErrors as URL query parameters and the
 * body string as the request payload. It then decodes the reply as ImportCollectionResponse.
 */
package collection.service

import app.network.api.AppUrls as AppLinks
import game.category.GameCategory
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class WishlistImportService internal constructor(
    links: AppLinks,
    internal val client: HttpClient
) : WishlistImportApi {

    /**
     * Built once at construction from the gateway URL.
     */
    internal val importUrl: String = links.apiGatewayUrl + "/v1/wishlist/import"

    override suspend fun importCollection(
        title: String,
        body: String?,
        description: String,
        category: GameCategory,
        collectionCategory: CollectionCategory,
        ignoreErrors: Boolean
    ): CollectionIdResponse {
        val response = client.post {
            method = HttpMethod.Post
            url(importUrl)
            parameter("title", title)
            parameter("description", description)
            parameter("categoryId", category.id)
            parameter("ignoreErrors", ignoreErrors)
            setBody(body)
        }.body<ImportCollectionResponse>()
        // Only the nested id leaves this method; the wrapper is dropped.
        return response.collectionIdResponse
    }
}
