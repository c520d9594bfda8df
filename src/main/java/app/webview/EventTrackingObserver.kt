package app.webview

import analytics.events2.AccountViewedEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CameraPermissionPrimerViewed
import analytics.events2.FallbackViewedEvent
import analytics.events2.ImportListViewed
import analytics.events2.LegalViewedEvent
import analytics.events2.MainSettingsViewedEvent
import analytics.events2.SellTabViewed
import analytics.events2.ShareSettingsViewedEvent
import analytics.events2.ViewedEvent
import analytics.events2.WebViewViewed
import lifecycle.delegate.LifecycleObserver

/**
 * Lifecycle hooks are no-ops; only track() does work, choosing one screen-view event from the kind
 * fixed at construction.
 */
internal class EventTrackingObserver(
    private val eventKind: Int,
) : LifecycleObserver {
    override fun onCreate() = Unit

    override fun onStart() = Unit

    override fun onResume() = Unit

    override fun track() {
        // The kind selects which screen-view event is tracked
        when (eventKind) {
            // WebViewComponent passes 0, so its screen is tracked as WebViewViewed; any kind
            // outside 0 to 9 falls back to FallbackViewedEvent.
            0 -> AnalyticsTrackerHolder.Instance.trackExperiment(WebViewViewed)
            1 -> AnalyticsTrackerHolder.Instance.trackExperiment(ImportListViewed)
            // Kinds 1 and 2 both record ImportListViewed.
            2 -> AnalyticsTrackerHolder.Instance.trackExperiment(ImportListViewed)
            3 -> AnalyticsTrackerHolder.Instance.trackExperiment(SellTabViewed)
            4 -> AnalyticsTrackerHolder.Instance.trackExperiment(AccountViewedEvent)
            5 -> AnalyticsTrackerHolder.Instance.trackExperiment(LegalViewedEvent)
            6 ->
                AnalyticsTrackerHolder.Instance.trackExperiment(MainSettingsViewedEvent)
            7 -> AnalyticsTrackerHolder.Instance.trackExperiment(ViewedEvent)
            8 ->
                AnalyticsTrackerHolder.Instance.trackExperiment(CameraPermissionPrimerViewed)
            9 ->
                AnalyticsTrackerHolder.Instance.trackExperiment(ShareSettingsViewedEvent)
            else -> AnalyticsTrackerHolder.Instance.trackExperiment(FallbackViewedEvent)
        }
    }

    override fun onPause() = Unit

    override fun onStop() = Unit
}
