/*
 * On sign-out it asks the flag store to refresh its fallback, logging failures instead of throwing
 * them. On each auth event it pairs the device ID with the user's external ID (null when
 * anonymous) and publishes that experiment user. Publish outcomes are only logged.
 */
package app.experiment2

import account.user.AnonymousUser
import account.user.AuthenticatedUser
import account.user.AuthEvent
import app.experiment.ExperimentUser
import app.core.async.DependencyMarker
import app.core.async.SignOutObserver
import app.flags.FeatureFlagStore
import app.paging.DeviceIdSource
import java.util.concurrent.CancellationException
import logging.Logger

/**
 * Loads experiment data and publishes the experiment user built from the user info and device ID
 */
internal class ExperimentDataProvider(
    private val experimentSource: FeatureFlagStore,
    private val deviceIdSource: DeviceIdSource,
) : DependencyMarker, SignOutObserver {

    override suspend fun signOut() {
        try {
            Logger.debug { "Loading experiments" }
            experimentSource.refreshFallback()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed by
            // the generic Exception catch below.
            throw e
        } catch (e: Exception) {
            Logger.error(e) { "Failed to load experiments" }
        }
    }

    override suspend fun onAuthEvent(userInfo: AuthEvent) {
        val deviceId = deviceIdSource.getDeviceId()

        // Used as an expression, so this when must cover every AuthEvent case to compile.
        val user = when (userInfo) {
            is AuthenticatedUser -> ExperimentUser(userInfo.externalUserId.value, deviceId)
            AnonymousUser -> ExperimentUser(null, deviceId)
        }

        // A failed publish is logged as a warning and not rethrown, so the auth event still
        // completes.
        experimentSource.publish(user, enabled = true)
            .onFailure { error ->
                Logger.warning(error) { "Sync user info failed for $userInfo" }
            }
            .onSuccess {
                Logger.info { "Experiment user data updated for $userInfo" }
            }
    }
}
