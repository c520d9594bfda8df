package app.collection.select

import analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import com.arkivanov.essenty.lifecycle.Lifecycle

class AnalyticsObserver : Lifecycle.Callbacks {
    override fun a() {}

    override fun b() {}

    override fun c() {}

    /**
     * Only this callback does anything. It sends the SELECT_COLLECTIONS event with no parameters.
     */
    override fun e() {
        AnalyticsTrackerHolder.Instance.trackExperiment(AnalyticsEvent.SELECT_COLLECTIONS, emptyMap())
    }

    override fun f() {}
    override fun g() {}
}
