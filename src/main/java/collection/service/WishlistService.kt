package collection.service

import app.collection3.CollectionId
import app.dispatch4.IoDispatcher
import app.network.api.AppUrls as ApiLinks
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

class WishlistService(
    links: ApiLinks,
    private val client: HttpClient,
    internal val ioDispatcher: IoDispatcher,
) : WishlistRepository {
    /**
     * Endpoint URLs are built once at construction, so later gateway changes are not picked up.
     */
    private val baseUrl = "${links.apiGatewayUrl}/v1/wishlist"
    private val listWishlistsUrl = "$baseUrl/listwishlists"
    private val createListUrl = "$baseUrl/create/userlist"

    /**
     * Also the base for item actions; deleteList appends /delete to it.
     */
    fun wishlistItemUrl(id: CollectionId) = "$baseUrl/${id.value}"

    override suspend fun createList(createRequest: CreateCollectionRequest?): CollectionIdResponse {
        val resp: HttpResponse =
            client.request {
                method = HttpMethod.Post
                url(createListUrl)
                setBody(createRequest)
                method = HttpMethod.Post
            }

        // Only the new collection's id is returned from the decoded response.
        return resp.body<CreateCollectionResponse>().collectionIdResponse
    }

    override suspend fun deleteList(id: CollectionId) {
        client.request {
            val deleteUrl = "${wishlistItemUrl(id)}/delete"
            method = HttpMethod.Delete
            url(deleteUrl)
            this.method = HttpMethod.Delete
        }
    }

    /**
     * Returns the decoded body unchanged; see CollectionsResponse for empty-list handling.
     */
    override suspend fun getLists(): CollectionsResponse {
        val response =
            client.request {
                val url = listWishlistsUrl
                url(url)
                method = HttpMethod.Get
            }
        val body = response.body<CollectionsResponse>()

        return body
    }
}
