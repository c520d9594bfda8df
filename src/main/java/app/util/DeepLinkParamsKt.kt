/*
 * Collects AppsFlyer deep link parameters into an insertion-ordered map and drains a response body
 * into a buffer.
 */
package app.util

import app.network.body.SourceResponseBody
import com.appsflyer.deeplink.DeepLink
import okio.Buffer

fun DeepLink.getDeepLinkParams(): Map<String, String> {
    val params = LinkedHashMap<String, String>()

    // deep_link_value is always present, and falls back to an empty string.
    params.put("deep_link_value", getDeepLinkValue() ?: getStringValue("deep_link_value") ?: "")

    // Only sub-keys 1 to 10 with non-blank values are added.
    for (i in 1..10) {
        val key = "deep_link_sub$i"
        getStringValue(key)?.takeIf { it.isNotBlank() }?.let {
            params.put(key, it)
        }
    }

    getStringValue("af_dp")?.let {
        params.put("af_dp", it)
    }

    return params
}

suspend fun SourceResponseBody.awaitResult(): Buffer {
    // use closes the body even if reading fails.
    return use {
        val signal = Buffer()
        source.readAll(signal)
        signal
    }
}
