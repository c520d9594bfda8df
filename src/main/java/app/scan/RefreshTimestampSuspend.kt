package app.scan

import java.time.Clock
import kotlinx.coroutines.flow.update

private suspend fun ScanComponent.refreshTimestamp() {
    if (isScanning.value) {
        toggleScanning()
    } else {
        lastScanTimeState.update { Timestamp(Clock.systemUTC().instant()) }
    }
    infoLazy { "Scanning: ${isScanning.value}" }

    // When this yields false, return early and leave isScanning unchanged.
    if (!observePermissions().collectWithTimeout()) return
    isScanning.update { !it }
}
