/*
 * Handles one anomaly under the recovery's mutex, which serializes it with pause and reset.
 */
package camera.health

import kotlinx.coroutines.sync.withLock

internal suspend fun CameraRecovery.handleEvent(event: Anomaly) {
    mutex.withLock {
        CameraRecovery.handleAnomaly(this, event)
    }
}
