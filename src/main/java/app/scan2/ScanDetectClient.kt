/*
 * Posts a detect request to the scan API's v3 endpoint for one game category and decodes the reply
 * as a list of matches. The category id is the last path segment, so id 3 gives a URL ending in
 * /v3/detect/3.
 */
package app.scan2

import app.network.api.AppUrls
import game.category.GameCategory
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class ScanDetectClient(
    links: AppUrls,
    private val client: HttpClient,
) : ScanDetectService {
    private val baseUrl = "${links.scanApiUrl}/v3"

    override suspend fun detect(
        category: GameCategory,
        request: ScanDetectRequest,
    ): List<ScanDetectResponse> {
        val url = "$baseUrl/detect/${category.id}"
        val response = client.post {
            method = HttpMethod.Post
            url(url)
            setBody(request)
        }
        return response.body()
    }
}
