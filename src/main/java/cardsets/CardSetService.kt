/*
 * Requests the set names for one category from the catalog endpoint, passing categoryId as a query
 * parameter, and lets Ktor deserialize the response body into CardSetsResponse.
 */
package cardsets

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

private const val CARD_SET_URL = "https://api.cardshop.example/v2/Catalog/SetNames"

class CardSetService(
    private val client: HttpClient
): CardSetApi {

    override suspend fun fetchCardSets(categoryId: Int): CardSetsResponse {
        val response = client.get("${CARD_SET_URL}?categoryId=$categoryId")

        return response.body<CardSetsResponse>()
    }

}
