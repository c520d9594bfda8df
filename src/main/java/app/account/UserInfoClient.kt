/*
 * Fetches the user record from the API gateway with one GET request and decodes the reply body
 * into UserResponse, using the HttpClient passed in.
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
class UserInfoClient(links: AppUrls, private val client: HttpClient) : UserInfoApi {
    /**
     * Built once per instance; the path is appended directly, so a base URL ending in a slash
     * would yield a double slash.
     */
    private val userUrl: String = links.apiGatewayUrl + "/v2/mpapi" + "/user"
    
    /**
     * Fetches the user information
     *
     * @return UserResponse containing the user information
     */
    override suspend fun fetchUserInfo(): UserResponse {
        val requestBuilder = HttpRequestBuilder().apply {
            url(userUrl)
            method = HttpMethod.Get
        }

        val response = HttpStatement(requestBuilder, client).execute()

        return response.body<UserResponse>()
    }

}
