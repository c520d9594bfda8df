/*
 * Pairs a response value with the Ktor type it should be read as.
 */
package app.response

import io.ktor.util.reflect.TypeInfo

internal data class HttpResponseContainer(
    val expectedType: TypeInfo,
    val response: Any
)
