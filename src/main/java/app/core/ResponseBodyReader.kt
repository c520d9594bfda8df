package app.core

import app.clientcall.OriginalCall
import app.clientcall.SavedCall
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray

/**
 * Reads the whole response body and builds a call that keeps it in memory.
 */
suspend fun readResponseBody(call: OriginalCall): SavedCall {
    // Reads until the channel closes, so the whole body is buffered before the call is built.
    val content = call.response.content.readRemaining()
    val bytes = content.readByteArray()

    return SavedCall(
        call.client,
        call.requestScope,
        call.response,
        bytes
    )
}
