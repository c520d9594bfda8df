package app.core

import io.ktor.http.HttpMethod

/**
 * Validates that received body size matches Content-Length header.
 */
fun validateContentLength(contentLength: Long?, bytesReceived: Long, requestMethod: HttpMethod) {
    if (contentLength == null || contentLength < 0L) {
        return // No validation needed if no Content-Length or it's negative
    }

    // HEAD responses can announce a length but carry no body, so comparing would always fail.
    if (requestMethod == HttpMethod.Head) {
        return // HEAD responses carry no body
    }

    if (contentLength != bytesReceived) {
        val errorMessage = "Content-Length mismatch: expected $contentLength bytes, but received $bytesReceived bytes"
        // Throws IllegalStateException with this message.
        error(errorMessage)
    }
}
