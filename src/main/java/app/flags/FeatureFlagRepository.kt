/*
 * Publishes experiment state and exposes it as flows. publish initializes the experiment service
 * for a user while holding a mutex, then emits a Unit tick on a shared flow. observe and
 * observeFlag turn each tick into a fresh read from the feature flag service, so observed values
 * move only after a publish. refreshFallback forces fallback status on its own and logs any
 * failure it catches.
 */
package app.flags

import app.client.ExperimentService
import app.client.FeatureFlagService
import app.crashlytics.CrashlyticsService
import app.experiment.ExperimentKey
import app.experiment.ExperimentStatus
import app.experiment.ExperimentUser
import app.experiment.FeatureFlag
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

class FeatureFlagRepository(
    val experimentService: ExperimentService,
    private val featureFlagService: FeatureFlagService,
    private val crashlyticsService: CrashlyticsService,
) : FeatureFlagStore, FeatureFlagProvider {

    /**
     * The last tick is replayed, so a subscriber that starts after a publish reads current values
     * at once; before any publish, observe emits nothing.
     */
    private val events = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 4
    )
    private val mutex = Mutex()

    override suspend fun refreshFallback() {
        suspendRunCatching {
            experimentService.forceEnable(ExperimentStatus.FALLBACK)
            Logger.debugLazy { "Published experiment fallback" }
        }.onFailure { error ->
            Logger.errorLazy(error) { "Experiment fallback initialization failed" }
        }
    }

    override suspend fun publish(user: ExperimentUser, enabled: Boolean): Result<Unit> {
        return mutex.withLock {
            // This return exits publish and releases the lock, and no tick is emitted, so
            // observers keep their last values.
            if (!enabled) {
                Logger.debugLazy { "Experiments disabled; skipping experiment evaluation" }
                return Result.success(Unit)
            }

            val result = experimentService.initialize(user)
            // The tick is emitted whether initialization succeeded or failed, so observers re-read
            // after every enabled publish.
            events.emit(Unit)
            result
        }
    }

    override fun observe(key: ExperimentKey, type: KClass<*>): Flow<Any?> {
        return events.map { featureFlagService[key, type] }
            .onEach { Logger.infoLazy { "Published experiment ${key.key}" } }
            .catch { exception ->
                Logger.errorLazy(throwable = exception) { "Failed to get experiment" }
            }
    }

    /**
     * onStart gives a value even before any publish; after a publish, a new subscriber gets this
     * value and then the replayed tick.
     */
    override fun observeFlag(featureFlag: FeatureFlag): Flow<Boolean> {
        return events.map { featureFlagService.isEnabled(featureFlag) }
            .onStart { emit(featureFlagService.isEnabled(featureFlag)) }
    }
}
