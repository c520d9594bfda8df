package app.collection2

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ListViewOpened

class ProductEventListener : l4.b_2 {

    override fun a() {
    }
    override fun b() {
    }
    override fun c() {
    }

    /**
     * Of all the callbacks, only e() tracks an event, and it sends no attributes.
     */
    override fun e() {
        AnalyticsTrackerHolder.Instance.track(ListViewOpened, emptyList())
    }
    override fun f() {
    }

    override fun g() {
    }
}
