/*
 * Sends a GameSelectionViewed experiment event through the shared analytics tracker, with an empty
 * parameter list.
 */
package app.collection5

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.EventValue
import analytics.events2.GameSelectionViewed

suspend fun AnalyticsResetEffect() {
    val tracker = AnalyticsTrackerHolder.Instance
    val params = emptyList<EventValue>()
    tracker.trackExperiment(GameSelectionViewed.INSTANCE, params)
}
