/*
 * Changes the products view mode to collection. It logs the request and reads the current mode
 * from productsViewModeSource. It sends a ChangeViewOptionsEvent carrying the screen, previous and
 * new view names only when the mode differs, then stores the new mode.
 */
package app.collection2

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ChangeViewOptionsEvent
import analytics.events2.NewView
import analytics.events2.PreviousView
import analytics.events2.Screen
import app.analytics.plugins.viewTypeName
import app.collection3.DataLoadCoroutine
import logging.Logger
import app.cache.ViewModeLogMessage
import kotlinx.coroutines.runBlocking
import model.BaseModel
import kotlin.coroutines.EmptyCoroutineContext

class SwitchCollection(val viewModel: CollectionProductsComponent, val collection: BaseModel) {
    public suspend fun run() {
        Logger.d(3, ViewModeLogMessage(this.collection, 1))
        val repository = this.viewModel.productsViewModeSource
        // The current mode is read before setViewMode, so the event records the mode being
        // replaced.
        val oldCollection = runBlocking(EmptyCoroutineContext) { DataLoadCoroutine(repository)(this) }
        if (oldCollection != this.collection) {
            AnalyticsTrackerHolder.Instance.trackExperiment(
                ChangeViewOptionsEvent.INSTANCE,
                buildList(3) {
                    add(Screen("Collection Products"))
                    add(PreviousView(oldCollection.viewTypeName()))
                    add(NewView(collection.viewTypeName()))
                }
            )
        }
        // Choosing the mode already in use still reaches this call, but nothing is tracked.
        this.viewModel.productsViewModeSource.setViewMode(this.collection)
    }
}
