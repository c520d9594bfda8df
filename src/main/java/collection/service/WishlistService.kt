/*
 * Sends the wishlist operations of WishlistRepository as HTTP calls to the API gateway through the
 * injected Ktor client. All endpoints are built from one prefix, and per-list actions add a
 * segment after the list's id. Only createList and getLists decode a response body. The other
 * calls discard the response. deleteLists runs deleteList concurrently for each id.
 */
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
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.Serializable

class WishlistService(
    links: ApiLinks,
    private val client: HttpClient,
    internal val ioDispatcher: IoDispatcher,
) : WishlistRepository {
    /**
     * The gateway URL is read once here at construction, and every endpoint below is built from
     * this prefix.
     */
    private val baseUrl = "${links.apiGatewayUrl}/v1/wishlist"
    private val listWishlistsUrl = "$baseUrl/listwishlists"
    private val createListUrl = "$baseUrl/create/userlist"

    /**
     * The per-list path is built from the id's value, and delete, update, duplicate and export
     * each add their action segment to it.
     */
    fun wishlistItemUrl(id: CollectionId) = "$baseUrl/${id.value}"

    /**
     * Decodes the reply as CreateCollectionResponse and returns only its nested
     * collectionIdResponse.
     */
    override suspend fun createList(createRequest: CreateCollectionRequest?): CollectionIdResponse {
        val resp: HttpResponse =
            client.request {
                method = HttpMethod.Post
                url(createListUrl)
                setBody(createRequest)
                method = HttpMethod.Post
            }

        return resp.body<CreateCollectionResponse>().collectionIdResponse
    }

    /**
     * No body is sent or read, so nothing about the outcome comes back to the caller.
     */
    override suspend fun deleteList(id: CollectionId) {
        client.request {
            val deleteUrl = "${wishlistItemUrl(id)}/delete"
            method = HttpMethod.Delete
            url(deleteUrl)
            this.method = HttpMethod.Delete
        }
    }

    /**
     * A reply without a lists field gives an empty list rather than failing.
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

    /** One delete request per id, sent concurrently; the first failure is rethrown. */
    override suspend fun deleteLists(ids: Set<CollectionId>) {
        // coroutineScope returns only after every child finishes, and one failure cancels the
        // deletes still running; an empty set returns at once.
        coroutineScope {
            ids.map { async { deleteList(it) } }.awaitAll()
        }
    }

    /**
     * The request object is serialized as the POST body, and the reply is ignored.
     */
    override suspend fun updateList(id: CollectionId, request: UpdateCollectionRequest) {
        client.request {
            method = HttpMethod.Post
            url("${wishlistItemUrl(id)}/update")
            setBody(request)
        }
    }

    /**
     * Wraps the name so the body serializes as an object with a title key.
     */
    override suspend fun duplicateList(id: CollectionId, name: String) {
        client.request {
            method = HttpMethod.Post
            url("${wishlistItemUrl(id)}/duplicate")
            setBody(DuplicateCollectionRequest(name))
        }
    }

    /**
     * The POST carries no body, so the id in the path is the only input.
     */
    override suspend fun exportListToSeller(id: CollectionId) {
        client.request {
            method = HttpMethod.Post
            url("${wishlistItemUrl(id)}/exporttoseller")
        }
    }
}

/** The title of the copy that duplicateList makes. */
@Serializable
data class DuplicateCollectionRequest(val title: String)
