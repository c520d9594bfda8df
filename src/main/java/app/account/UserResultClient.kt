/*
 * Sends the same GET to the gateway's /v2/mpapi/user path as UserInfoClient and decodes the body
 * into UserResponse, here exposed through fetchUser of UserResultApi.
 */
package app.account

import app.network.api.AppUrls
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * API client for user information
 */
class UserResultClient(links: AppUrls, private val client: HttpClient) : UserResultApi {
    /**
     * Fixed at construction, so later changes to the base URL in AppUrls do not reach this client.
     */
    private val userUrl: String = links.apiGatewayUrl + "/v2/mpapi" + "/user"
    
    override suspend fun fetchUser(): UserResponse {
        val requestBuilder = HttpRequestBuilder().apply {
            url(userUrl)
            method = HttpMethod.Get
        }

        val response = HttpStatement(requestBuilder, client).execute()

        return response.body<UserResponse>()
    }

}
