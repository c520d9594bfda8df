/*
 * Lifecycle callback that tracks SelectCollectionsEvent as an experiment, with an empty list, on
 * every resume; every other lifecycle hook does nothing.
 */
package app.collection.select

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.SelectCollectionsEvent
import com.arkivanov.essenty.lifecycle.Lifecycle

class AnalyticsObserver : Lifecycle.Callbacks {
    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {
        AnalyticsTrackerHolder.Instance.trackExperiment(SelectCollectionsEvent.INSTANCE, emptyList())
    }

    override fun onPause() {}

    override fun onStop() {}
    override fun onDestroy() {}
}
