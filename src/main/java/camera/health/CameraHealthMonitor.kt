/*
 * Times each analyzer's frame processing and watches for stalls, passing anomalies to a
 * CameraRecovery that shares its scope and session id. For each analyzer id, callers pair
 * onAnalysisStarted with onAnalysisFinished. A finish measures the frame's duration, reports a
 * slow frame when the duration is over the threshold, and arms a stall watchdog that the next
 * start or finish cancels.
 */
package camera.health

import android.os.SystemClock
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.AnalyzerName
import analytics.events2.FrameProcessingDurationMs
import analytics.events2.SlowFrameDetected
import app.dispatch4.IoDispatcher
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger

class CameraHealthMonitor(
    private val healthConfig: CameraHealthConfig,
    internal val logger: HealthLogger,
    ioDispatcher: IoDispatcher,
    recoveryConfig: CameraRecoveryConfig,
    restartAction: () -> Unit
) : CameraResource {
    /**
     * SupervisorJob keeps one failed watchdog from cancelling the other analyzers' jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private val startTimes = ConcurrentHashMap<AnalyzerId, Long>()
    private val stallJobs = ConcurrentHashMap<AnalyzerId, Job>()
    /**
     * A random id for each monitor tags every analytics event and every recovery report.
     */
    internal val scanSessionId = UUID.randomUUID().toString()
    internal val recovery = CameraRecovery(recoveryConfig, logger, scope, restartAction, scanSessionId)

    fun onAnalysisStarted(analyzerId: String) {
        // Cancelling the watchdog here stops a frame that has already begun from being reported as
        // a stall.
        stallJobs.remove(AnalyzerId(analyzerId))?.cancel()
        startTimes[AnalyzerId(analyzerId)] = SystemClock.elapsedRealtime()
    }

    fun onAnalysisFinished(analyzerId: String) {
        val start = startTimes.remove(AnalyzerId(analyzerId))
        // A finish with no recorded start gives 0. For example, a start at 1000 ms and a finish at
        // 1250 ms gives 250.
        val duration = start?.let { SystemClock.elapsedRealtime() - it } ?: 0
        if (duration > healthConfig.slowFrameThresholdMs) {
            Logger.warning { "Slow frame detected for analyzer $analyzerId: ${duration}ms" }
            AnalyticsTrackerHolder.Instance.trackExperiment(
                SlowFrameDetected,
                logger.buildPipeline(
                    scanSessionId,
                    AnalyzerName(analyzerId),
                    FrameProcessingDurationMs(duration)
                )
            )
            recovery.reportAnomaly(SlowFrame(AnalyzerId(analyzerId), duration))
        }
        // Restart the watchdog that reports a stall if no further frame arrives in time
        stallJobs.remove(AnalyzerId(analyzerId))?.cancel()
        // Any earlier watchdog is cancelled first, so each analyzer has at most one pending job.
        stallJobs[AnalyzerId(analyzerId)] = scope.launch { reportStall(analyzerId) }
    }

    /**
     * Cancelling the scope stops all pending watchdogs before the recovery is closed.
     */
    override fun close() {
        scope.cancel()
        recovery.close()
    }
}
