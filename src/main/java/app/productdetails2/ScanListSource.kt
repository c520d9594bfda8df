package app.productdetails2

import app.settings.ScanListKey

/**
 * Logs read "ScanList(...)" rather than the class name ScanListSource.
 */
data class ScanListSource(val scanListKey: ScanListKey) : CameraLogMessage {
    override fun toString(): String = "ScanList(scanListKey=${scanListKey})"
}
