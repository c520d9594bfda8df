package app.scan

import analytics.events2.AddToExistingListEvent
import analytics.events2.AnalyticsTrackerHolder
import app.cache.AddProductsMode
import app.scanner.CollectionScanMode
import app.scanner.HomeScanMode
import logging.Logger

internal suspend fun ScanComponent.loadCardsAction() {
    Logger.i { "Load cards" }
    // The analytics event is sent before the mode is resolved and before any navigation.
    AnalyticsTrackerHolder.Instance.track(AddToExistingListEvent, emptyMap())
    val mode = when (scanMode) {
        is CollectionScanMode -> AddProductsMode.Collection((scanMode as CollectionScanMode).collectionId)
        HomeScanMode -> AddProductsMode.Home
    }
    navigate(navigateToLoadedCards(mode))
}
