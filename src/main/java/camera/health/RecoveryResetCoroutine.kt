/*
 * Under the mutex, sets the restart count to zero and cancels and clears any pending restart job.
 */
package camera.health

import kotlinx.coroutines.sync.withLock

internal suspend fun CameraRecovery.resetSuspend() {
    mutex.withLock {
        restartCount.set(0)
        restartJob?.cancel()
        restartJob = null
    }
}
