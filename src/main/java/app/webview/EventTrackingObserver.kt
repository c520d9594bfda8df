/*
 * Sends one screen-view analytics event through the shared tracker whenever the observed lifecycle
 * resumes. The integer passed at construction picks the event. Values 0 through 9 map to fixed
 * events, and any other value, negatives included, falls back to FallbackViewedEvent. Every event
 * is sent with an empty list.
 */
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
 * Only track() does work, choosing one screen-view event from the kind fixed at construction; it
 * runs each time the screen resumes.
 */
internal class EventTrackingObserver(
    private val eventKind: Int,
) : LifecycleObserver {
    /**
     * Create, start, pause and stop do nothing. Only resume tracks, so each return to the
     * foreground logs the view again.
     */
    override fun onCreate() = Unit

    override fun onStart() = Unit

    override fun onResume() = track()

    override fun track() {
        // The kind selects which screen-view event is tracked
        when (eventKind) {
            // WebViewComponent subscribes with kind 0, so its screen reports WebViewViewed.
            0 -> AnalyticsTrackerHolder.Instance.trackExperiment(WebViewViewed.INSTANCE, emptyList())
            // Kinds 1 and 2 both track ImportListViewed.
            1 -> AnalyticsTrackerHolder.Instance.trackExperiment(ImportListViewed.INSTANCE, emptyList())
            2 -> AnalyticsTrackerHolder.Instance.trackExperiment(ImportListViewed.INSTANCE, emptyList())
            3 -> AnalyticsTrackerHolder.Instance.trackExperiment(SellTabViewed.INSTANCE, emptyList())
            4 -> AnalyticsTrackerHolder.Instance.trackExperiment(AccountViewedEvent.INSTANCE, emptyList())
            5 -> AnalyticsTrackerHolder.Instance.trackExperiment(LegalViewedEvent.INSTANCE, emptyList())
            6 ->
                AnalyticsTrackerHolder.Instance.trackExperiment(MainSettingsViewedEvent.INSTANCE, emptyList())
            7 -> AnalyticsTrackerHolder.Instance.trackExperiment(ViewedEvent.INSTANCE, emptyList())
            8 ->
                AnalyticsTrackerHolder.Instance.trackExperiment(CameraPermissionPrimerViewed.INSTANCE, emptyList())
            9 ->
                AnalyticsTrackerHolder.Instance.trackExperiment(ShareSettingsViewedEvent.INSTANCE, emptyList())
            else -> AnalyticsTrackerHolder.Instance.trackExperiment(FallbackViewedEvent.INSTANCE, emptyList())
        }
    }

    override fun onPause() = Unit

    override fun onStop() = Unit
}
