package app.core

import app.clientcall.CallRequest
import app.clientcall.CallResponse
import app.clientcall.OriginalCall
import app.clientcall.WrappedCall

/**
 * Builds a new call from the original one: it keeps the original request and response,
 * takes the response body from the given content and keeps the original response headers.
 */
fun buildCall(obj: OriginalCall, content: Function1<Any?, Any?>): WrappedCall {
    // Headers come from the original response, so the new call keeps them even though its body
    // comes from the given content.
    val headers = obj.response.headers
    val httpClient = obj.client
    // The call is created first because its request and response both take it as their owner.
    val httpClientCall = WrappedCall(httpClient)
    val requestData = obj.requestScope
    httpClientCall.request = CallRequest(httpClientCall, requestData)
    val responseData = obj.response
    httpClientCall.response = CallResponse(httpClientCall, responseData, content, headers)
    return httpClientCall
}
