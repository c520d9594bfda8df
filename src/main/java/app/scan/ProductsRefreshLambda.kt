/*
 * Empties the scan component's list state by clearing all its items.
 */
package app.scan

internal suspend fun refreshProducts(scanComponent: ScanComponent) {
    scanComponent.listState.clearItems()
}
