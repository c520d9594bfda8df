package app.account

import app.network.api.ApiLinks
import app.productdetails.ProductDetailsClient
import app.util.CallbackHolder
import http.method.RequestMethod
import http.pipeline.RequestBuilder
import http.pipeline.setUrl

/**
 * API client for user information
 */
class UserInfoClient(links: ApiLinks, private val client: ProductDetailsClient) : UserInfoApi {
    /**
     * The value is apiGatewayUrl with /v2/mpapi/user appended as is. No separator is inserted.
     */
    private val userUrl: String = links.apiGatewayUrl + "/v2/mpapi" + "/user"
    
    /**
     * Fetches the user information
     *
     * @return UserResponse containing the user information
     */
    override suspend fun fetchUserInfo(): UserResponse {
        val requestBuilder = RequestBuilder().apply {
            setUrl(userUrl)
            method = RequestMethod.Get
        }

        val response = CallbackHolder(requestBuilder, client).execute()

        // The body is parsed as UserResponse, so user records arrive inside its results list.
        return response.parser().parse<UserResponse>()
    }

}
