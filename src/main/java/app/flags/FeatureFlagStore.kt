package app.flags

import app.experiment.ExperimentKey
import app.experiment.ExperimentUser
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** Publishes the experiment user and hands out experiment variants as flows. */
interface FeatureFlagStore {
    /** Switches the experiments to their fallback variants. */
    suspend fun refreshFallback()

    /** Fetches the variants for [user] when [enabled]; observers re-read their variants after it. */
    suspend fun publish(user: ExperimentUser, enabled: Boolean): Result<Unit>

    /** The variant of [key] decoded to [type], again after each publish. */
    fun observe(key: ExperimentKey, type: KClass<*>): Flow<Any?>
}
