/*
 * Under the mutex, marks recovery as closed and cancels and clears any pending restart job.
 */
package camera.health

import kotlinx.coroutines.sync.withLock

internal suspend fun CameraRecovery.pauseSuspend() {
    mutex.withLock {
        closed.set(true)
        restartJob?.cancel()
        restartJob = null
    }
}
