/*
 * Runs one of two add-list entries as a no-argument function: it tracks an analytics event, casts
 * the component to CollectionViewModel and opens the matching child on it.
 */
package app.collections2

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CreateNewListEvent
import analytics.events2.ImportNewListTapped
import logging.Logger

class ActionHandler(
    private val self: BaseComponent,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Only action 0 takes the create path; every other value, negatives included, tracks
        // ImportNewListTapped and opens the import child.
        when (action) {
            0 -> {
                AnalyticsTrackerHolder.Instance.trackExperiment(CreateNewListEvent, emptyList())
                // The cast throws ClassCastException when self is any other BaseComponent.
                val component = self as CollectionViewModel
                Logger.infoLazy(3) { "Launching auth child for register" }
                component.openChild(AuthChildComponent(2, null))
            }
            else -> {
                AnalyticsTrackerHolder.Instance.trackExperiment(ImportNewListTapped, emptyList())
                val component = self as CollectionViewModel
                Logger.infoLazy(3) { "Launching child stack for import" }
                component.openChild(ImportChildComponent(2, null))
            }
        }
    }
}
