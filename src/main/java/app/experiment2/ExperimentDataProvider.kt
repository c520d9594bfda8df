package app.experiment2

import account.user.AnonymousUser
import account.user.AuthenticatedUser
import account.user.UserInfo
import app.experiment.ExperimentUser
import app.flags.ExperimentSource
import app.paging.DeviceIdSource
import java.util.concurrent.CancellationException
import lifecycle.DependencyMarker
import lifecycle.SignOutObserver
import logging.Logger

/**
 * Loads experiment data and publishes the experiment user built from the user info and device ID
 */
internal class ExperimentDataProvider(
    private val experimentSource: ExperimentSource,
    private val deviceIdSource: DeviceIdSource,
) : DependencyMarker, SignOutObserver {

    override suspend fun loadExperiments() {
        try {
            Logger.debug { "Loading experiments" }
            experimentSource.loadExperiments()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates. Any other
            // failure is only logged.
            throw e
        } catch (e: Exception) {
            Logger.error(e) { "Failed to load experiments" }
        }
    }

    override suspend fun syncUserInfo(userInfo: UserInfo) {
        val deviceId = deviceIdSource.getDeviceId()

        val user = when (userInfo) {
            is AuthenticatedUser -> ExperimentUser(userInfo.userId, deviceId)
            // Anonymous users are still published with the device ID and a null user ID.
            AnonymousUser -> ExperimentUser(null, deviceId)
        }

        // A publish failure is logged and not thrown, so syncing never fails the caller.
        experimentSource.publish(user, isInitializingSource = true)
            .onFailure { error ->
                Logger.warning(error) { "Sync user info failed for $userInfo" }
            }
            .onSuccess {
                Logger.info { "Experiment user data updated for $userInfo" }
            }
    }
}
