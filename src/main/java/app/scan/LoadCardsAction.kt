/*
 * Picks the add-products mode matching the current scan mode and opens the loaded-cards screen
 * with it. It first logs and tracks the experiment event.
 */
package app.scan

import analytics.events2.AddToExistingListEvent
import analytics.events2.AnalyticsTrackerHolder
import app.cache.ToScanForCollection
import app.cache.ToScanList
import app.scanmode.CollectionScanMode
import app.scanmode.HomeScanMode
import logging.Logger
import org.koin.core.context.GlobalContext

internal suspend fun ScanComponent.loadCardsAction() {
    Logger.i { "Load cards" }
    AnalyticsTrackerHolder.Instance.trackExperiment(AddToExistingListEvent.INSTANCE, emptyList())
    // A collection scan carries its id into ToScanForCollection.
    val mode = when (scanMode) {
        is CollectionScanMode -> ToScanForCollection((scanMode as CollectionScanMode).collectionId)
        HomeScanMode -> ToScanList.INSTANCE
    }
    // The ScreenNavigator comes from Koin's global container, so Koin must already be started with
    // a navigator definition, or this call throws.
    navigateToLoadedCards(mode)(GlobalContext.get().get())
}
