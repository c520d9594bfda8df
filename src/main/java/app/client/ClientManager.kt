package app.client

import analytics.events2.AnalyticsTracker
import analytics.events2.ExperimentExposureEvent
import analytics.events2.FlagKey
import analytics.events2.Variant2
import android.app.Application
import app.experiment.ExperimentKey
import app.experiment.ExperimentStatus
import app.experiment.ExperimentUser
import app.experiment.FeatureFlag
import app.flags.suspendRunCatching
import experiment.Variant
import experiment.VariantClient
import experiment.VariantUser
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import logging.Logger

/**
 * The app's side of the experiment client: fetches the variants for the user and answers
 * experiment and feature flag lookups, with the control and off variants as the fallback.
 */
class ClientManager(
    val application: Application,
    val clientFactory: ClientFactory,
    private val analyticsTracker: AnalyticsTracker,
) : ExperimentService, FeatureFlagService {

    /** Every experiment is in its control variant until the server assigns another. */
    val controlMap: Map<String, Variant> = ExperimentKey.entries.associate { it.key to Variant("control") }

    /** Every feature flag is off until the server turns it on. */
    val offMap: Map<String, Variant> = FeatureFlag.entries.associate { it.key to Variant("off") }

    /** Set by LannoTecApplication.onCreate; stays null when configuring the client failed. */
    @Volatile
    var client: VariantClient? = null

    @Volatile
    private var status = ExperimentStatus.FALLBACK

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json { decodeEnumsCaseInsensitive = true }

    override suspend fun initialize(user: ExperimentUser): Result<Unit> = withContext(Dispatchers.IO) {
        suspendRunCatching {
            checkNotNull(client) { "Experiment client is not configured" }.fetch(VariantUser(user.userId, user.deviceId))
            status = ExperimentStatus.CLIENT
            Logger.infoLazy { "Amplitude Experiment SDK initialized successfully" }
        }.onFailure { error ->
            Logger.errorLazy(error) { "Failed to initialize Amplitude Experiment SDK" }
        }
    }

    override fun forceEnable(status: ExperimentStatus) {
        this.status = status
    }

    override operator fun get(key: ExperimentKey, type: KClass<*>): Any? {
        val value = variant(key.key, controlMap)?.value ?: return null
        return try {
            json.decodeFromJsonElement(serializer(type.java), JsonPrimitive(value))
        } catch (e: SerializationException) {
            Logger.errorLazy(e) { "Experiment variant value: $value couldn't be decoded. Experiment key: $key " }
            null
        }
    }

    override fun isEnabled(flag: FeatureFlag): Boolean = variant(flag.key, offMap)?.value == "on"

    /** Sends the exposure event for the variant a lookup handed out. */
    fun trackExposure(flagKey: String, variant: String) {
        analyticsTracker.trackExperiment(ExperimentExposureEvent(false), listOf(FlagKey(flagKey), Variant2(variant)))
    }

    private fun variant(key: String, fallback: Map<String, Variant>): Variant? =
        client?.takeIf { status == ExperimentStatus.CLIENT }?.variant(key) ?: fallback[key]
}
