package app.util

import app.collections.ParamsBuilder
import app.network.body.SourceResponseBody
import com.appsflyer.deeplink.DeepLink
import signal.CompletableSignal

fun DeepLink.getDeepLinkParams(): ParamsBuilder {
    val params = ParamsBuilder()

    // deep_link_value is always written: the typed getter first, then the raw string value, else
    // an empty string.
    params.put("deep_link_value", getDeepLinkValue() ?: getStringValue("deep_link_value") ?: "")

    for (i in 1..10) {
        val key = "deep_link_sub$i"
        // Only sub1 through sub10 are read; missing or blank values are left out.
        getStringValue(key)?.takeIf { it.isNotBlank() }?.let {
            params.put(key, it)
        }
    }

    getStringValue("af_dp")?.let {
        params.put("af_dp", it)
    }

    return params.build()
}

suspend fun SourceResponseBody.awaitResult(): CompletableSignal {
    return use {
        val signal = CompletableSignal()
        source.readInto(signal)
        signal
    }
}
