/*
 * Same flow as adding to an existing collection, but it tracks the new-list event and opens
 * collection creation instead.
 */
package app.scan

import analytics.events2.AddToNewList
import analytics.events2.AnalyticsTrackerHolder
import app.bottomsheet.ExpandState
import app.navigation.CreateCollectionFromScanList
import app.navigation.NavigationRouter2
import logging.Logger

internal suspend fun reloadScanList(
    store: ScanListComponent,
    filter: ExpandState?,
) {
    val quantityByVariant = ScanListComponent.sumQuantities(store)
    val params = ScanListComponent.loadCollectionName(store).let { name ->
        ScanListComponent.buildParams(store, quantityByVariant, name, filter)
    }
    AnalyticsTrackerHolder.Instance.track(AddToNewList, params)

    Logger.log(3) { "Added items to new collection" }
    // Any navigator other than NavigationRouter2 makes this cast throw ClassCastException.
    store.navigate { navigator ->
        (navigator as NavigationRouter2).openDestination(CreateCollectionFromScanList)
    }
}
