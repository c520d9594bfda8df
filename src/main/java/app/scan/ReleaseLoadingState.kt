/*
 * For collection scans only, marks refreshing while the collection syncs, then sets the sheet to
 * INVISIBLE_WITH_ACTION; home mode does nothing.
 */
package app.scan

import app.scanner.CollectionScanMode

internal suspend fun ScanListComponent.releaseLoadingState() {
    val collectionId = scanMode
    if (collectionId !is CollectionScanMode) return
    isRefreshing.value = true
    saveScannedProductsToCollectionUseCase.syncCollection(collectionId.collectionId)
    isRefreshing.value = false
    sheetVisibility.value = VisibilityState.INVISIBLE_WITH_ACTION
}
