package app.response

import xc.a_2

/**
 * Pairs a response held as Any with the type it is expected to have.
 */
internal data class HttpResponseContainer(
    val expectedType: a_2,
    val response: Any
)
