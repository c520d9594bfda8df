/*
 * Toggles scanning, first tracking the running session or stamping lastScanTime, depending on the
 * flag's value before the toggle.
 */
package app.scan

import app.flow2.collectWithTimeout
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import logging.Logger

internal suspend fun ScanComponent.refreshTimestamp() {
    if (isScanning.value) {
        trackScanSession()
    } else {
        lastScanTime.update { Clock.System.now() }
    }
    Logger.infoLazy { "Scanning: ${isScanning.value}" }

    // Unless collectWithTimeout on the permission flow returns true, the scanning flag stays
    // unchanged.
    if (!collectWithTimeout(observeCameraPermission())) return
    isScanning.update { !it }
}
