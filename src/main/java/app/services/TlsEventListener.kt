/*
 * OkHttp listener that stores the negotiated TLS protocol name after each secure connect.
 */
package app.services

import app.network.api.AppContextHolder
import app.network.api.NetworkInfoProvider
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake

class TlsEventListener(
    val networkInfoProvider: NetworkInfoProvider
) : EventListener() {
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        // A missing handshake is recorded as "Unknown"; the cast throws if the provider is not an
        // AppContextHolder.
        val tlsVersion = handshake?.tlsVersion?.javaName ?: "Unknown"
        (networkInfoProvider as AppContextHolder).cachedValue = tlsVersion
    }
}
