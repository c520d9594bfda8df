/*
 * Clears the last scanned product key and passes the removed key to the list state's snapshot; a
 * null key throws IllegalStateException.
 */
package app.scan

import kotlinx.coroutines.flow.update
import logging.Logger

internal suspend fun deleteLatestProduct(scanComponent: ScanComponent) {
    val previousKey = scanComponent.scannedProductSku.value
        ?: error("Delete latest added product - key should not be null")
    Logger.log(3) { "Delete latest added product - removed key: $previousKey" }
    scanComponent.scannedProductSku.update { null }
    scanComponent.listState.saveSnapshot(previousKey)
}
