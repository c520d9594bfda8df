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
class UserResultClient(links: ApiLinks, private val client: ProductDetailsClient) : UserResultApi {
    /**
     * This builds the same URL as UserInfoClient, with nothing inserted between the gateway and
     * the path.
     */
    private val userUrl: String = links.apiGatewayUrl + "/v2/mpapi" + "/user"
    
    override suspend fun fetchUser(): UserResponse {
        val requestBuilder = RequestBuilder().apply {
            setUrl(userUrl)
            method = RequestMethod.Get
        }

        val response = CallbackHolder(requestBuilder, client).execute()

        // The body is parsed as UserResponse, whose results list holds the user records.
        return response.parser().parse<UserResponse>()
    }

}
