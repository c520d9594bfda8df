package app.cards

import io.ktor.client.plugins.ResponseException

/**
 * Reads the error details out of a failed import request's response body.
 */
interface ImportErrorParser {
    suspend fun toErrorDetails(exception: ResponseException): ApiErrorDetails?
}
