package app.network.api

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to [serverUrl] (scheme, host, port and path prefix), keeping its path and
 * query, and names the host it was meant for in the header X-Original-Host. Installed when the
 * system property api.serverUrl is set, so runs and tests can reach a server on this machine.
 */
class ServerUrlInterceptor(private val serverUrl: HttpUrl) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val redirected = url.newBuilder()
            .scheme(serverUrl.scheme)
            .host(serverUrl.host)
            .port(serverUrl.port)
            .encodedPath(serverUrl.encodedPath.trimEnd('/') + url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(redirected).header("X-Original-Host", url.host).build())
    }
}
