/*
 * Watchdog body launched after each finished frame. Unless it is cancelled first, it logs, sends a
 * stall analytics event and reports FrameFeedStalled.
 */
package camera.health

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.AnalyzerName
import analytics.events2.FrameFeedStalledDetected
import analytics.events2.StallDurationMs
import kotlinx.coroutines.delay
import logging.Logger

internal suspend fun CameraHealthMonitor.reportStall(analyzerId: String) {
    // A cancel from the monitor ends the coroutine here, before anything is reported.
    delay(1500)
    Logger.warning { "Stall detected for analyzer $analyzerId" }
    AnalyticsTrackerHolder.Instance.trackExperiment(
        FrameFeedStalledDetected,
        logger.buildPipeline(
            scanSessionId,
            AnalyzerName(analyzerId),
            StallDurationMs(1500)
        )
    )
    recovery.reportAnomaly(FrameFeedStalled(AnalyzerId(analyzerId)))
}
