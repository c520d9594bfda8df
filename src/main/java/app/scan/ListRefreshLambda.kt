/*
 * Records adding scanned items to an existing collection: it sums quantities per variant, builds
 * analytics parameters from them with the collection name and optional filter, tracks the event,
 * then navigates.
 */
package app.scan

import analytics.events2.AddToExistingListEvent
import analytics.events2.AnalyticsTrackerHolder
import app.bottomsheet.ExpandState
import logging.Logger

internal suspend fun refreshScanList(
    store: ScanListComponent,
    filter: ExpandState?,
) {
    val quantityByVariant = ScanListComponent.sumQuantities(store)
    val params = ScanListComponent.loadCollectionName(store).let { name ->
        ScanListComponent.buildParams(store, quantityByVariant, name, filter)
    }
    AnalyticsTrackerHolder.Instance.track(AddToExistingListEvent, params)

    Logger.log(3) { "Added items to existing collection" }
    store.navigate(ExistingListNavigation(2, null))
}
