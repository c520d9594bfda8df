// A stand-in for the Amplitude Experiment Android SDK (com.amplitude:experiment-android-client), which
// the registry here does not serve: the experiment client, written from the app's own calls. fetch
// posts the user as JSON to {serverUrl}v1/vardata and expects a JSON object of flag key to variant,
// e.g. {"swap_set": {"value": "on"}}. The system property experiment.serverUrl, when set, replaces
// the config's server URL, so runs and tests can point the client at a server on this machine.
package experiment

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class VariantClient(private val config: VariantClientConfig) {
    private val json = Json { ignoreUnknownKeys = true }

    /** The variants of the last successful fetch, replaced as a whole. */
    @Volatile
    private var fetched: Map<String, Variant> = emptyMap()

    /** Fetches the user's variants (blocking); on failure the variants held so far stay in use. */
    fun fetch(user: VariantUser) {
        var attempt = 0
        while (true) {
            try {
                fetched = request(user)
                return
            } catch (e: Exception) {
                if (!config.retryFetchOnFailure || ++attempt > 1) throw e
            }
        }
    }

    /** The variants of the last successful fetch, by flag key (the config's initial variants are not among them). */
    fun all(): Map<String, Variant> = fetched

    /** Drops the fetched variants; lookups give the initial and fallback variants until the next fetch. */
    fun clear() {
        fetched = emptyMap()
    }

    /** The flag's variant by the config's source order, else the fallback variant; tracks the exposure. */
    fun variant(key: String): Variant {
        val (first, second) = if (config.source == VariantSource.INITIAL) config.initialVariants to fetched
            else fetched to config.initialVariants
        val variant = first[key] ?: second[key] ?: config.fallbackVariant
        if (config.automaticExposureTracking && variant.value != null) {
            config.exposureTrackingProvider?.track(Exposure(key, variant.value))
        }
        return variant
    }

    private fun request(user: VariantUser): Map<String, Variant> {
        val serverUrl = System.getProperty("experiment.serverUrl") ?: config.serverUrl
        val connection = URL(serverUrl.trimEnd('/') + "/v1/vardata").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = config.fetchTimeoutMillis
            connection.readTimeout = config.fetchTimeoutMillis
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.encodeToString(user).toByteArray()) }
            if (connection.responseCode !in 200..299) {
                throw IOException("Variant fetch failed: HTTP ${connection.responseCode}")
            }
            return json.decodeFromString(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}
