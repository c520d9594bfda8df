// A stand-in for the Amplitude Experiment Android SDK (com.amplitude:experiment-android-client), which
// the registry here does not serve: the configuration types that the app names, written from the app's
// own calls. VariantClient reads the fallback and initial variants, the source, the server URL, the
// fetch timeout and retry, and the exposure tracking from it; it has no local flag evaluation, polling
// or identity tracking, so it only keeps flagsServerUrl, serverZone, fetchOnStart,
// pollingIntervalMillis, fetchOnIdentityChange and userProvider as given.
package experiment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One flag's assignment; a null value means no variant is assigned. */
@Serializable
data class Variant(val value: String? = null)

/** The user that variants are fetched for; sent to the server as the request body. */
@Serializable
data class VariantUser(
    @SerialName("user_id") val userId: String?,
    @SerialName("device_id") val deviceId: String?,
)

/** The variant a lookup handed out, reported to the exposure tracking provider. */
data class Exposure(val flagKey: String, val variant: String)

fun interface ExposureTrackingProvider {
    fun track(exposure: Exposure)
}

/** Which variants a lookup reads first: the fetched ones, or the initial ones from the config. */
enum class VariantSource { FETCHED, INITIAL }

enum class ServerZone { US, EU }

class VariantClientConfig(
    val fallbackVariant: Variant,
    val initialVariants: Map<String, Variant>,
    val source: VariantSource,
    val serverUrl: String,
    val flagsServerUrl: String,
    val serverZone: ServerZone,
    val fetchTimeoutMillis: Int,
    val retryFetchOnFailure: Boolean,
    val automaticExposureTracking: Boolean,
    val fetchOnStart: Boolean,
    val pollingIntervalMillis: Long,
    val fetchOnIdentityChange: Boolean,
    val userProvider: (() -> VariantUser)?,
    val exposureTrackingProvider: ExposureTrackingProvider?,
)

object VariantDefaults {
    val defaultVariant = Variant()
    val featureOwner = VariantSource.FETCHED
    val category = ServerZone.US
}
