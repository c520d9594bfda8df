/*
 * For collection scans, records an import analytics event and syncs the scanned products into the
 * collection. It then pops the import screens, with the loading flag raised around the whole
 * sequence.
 */
package app.scan

import analytics.events2.ImportScannedCardsEvent
import analytics.events2.AnalyticsTrackerHolder
import app.bottomsheet.ExpandState
import app.scanner.CollectionScanMode
import app.scanner.HomeScanMode
import kotlinx.coroutines.flow.update
import logging.Logger

internal suspend fun ScanListComponent.fetchCardsTask(
    scanExpandState: ExpandState
) {
    Logger.d { "Fetch cards" }
    // Home scans have no target collection, so the task ends before the loading flag is touched.
    val collectionId = when (val mode = scanMode) {
        is CollectionScanMode -> mode.collectionId
        HomeScanMode -> return
    }
    isLoading.update { true }
    val cardCount = scannedCardCount()
    val collectionName = collectionName()
    val importedCards = buildImportedCards(cardCount, collectionName, scanExpandState)
    AnalyticsTrackerHolder.Instance.track(ImportScannedCardsEvent, importedCards)
    saveScannedProductsToCollectionUseCase.syncCollection(collectionId)
    // The sync is awaited first, so the collection is updated before any AddCollectionProduct
    // routes are popped.
    navigate(popBackToScan())
    isLoading.update { false }
}
