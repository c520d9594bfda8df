package app.collection2

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ListViewOpened
import com.arkivanov.essenty.lifecycle.Lifecycle

class ProductEventListener : Lifecycle.Callbacks {

    override fun onDestroy() {
    }
    override fun onCreate() {
    }
    override fun onStop() {
    }

    /**
     * Of all the callbacks, only onResume() tracks an event, and it sends no attributes.
     */
    override fun onResume() {
        AnalyticsTrackerHolder.Instance.trackExperiment(ListViewOpened.INSTANCE, emptyList())
    }
    override fun onStart() {
    }

    override fun onPause() {
    }
}
