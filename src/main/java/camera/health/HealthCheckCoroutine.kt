package camera.health

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import logging.LogLevel
import logging.Logger

// Runs the restart action after the given delay; failures are logged unless the scope was cancelled
internal suspend fun CameraRecovery.healthCheck(
    scope: CoroutineScope,
    delayTime: Long,
    attempt: Int
) = try {
    // A CancellationException thrown during delay is an Exception, so it lands in the catch below;
    // ensureActive rethrows it if the scope is cancelled.
    delay(delayTime)
    restartAction()
} catch (e: Exception) {
    scope.coroutineContext.ensureActive()
    Logger.log(LogLevel.ERROR, "CameraHealth", e, "HealthCheck attempt $attempt failed")
}
