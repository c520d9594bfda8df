/*
 * Reacts to camera health anomalies by scheduling camera restarts with growing delays until a
 * configured attempt limit is passed. reportAnomaly ignores slow frames and hands other anomalies
 * to a coroutine in scope. handleAnomaly counts attempts, logs and tracks analytics, and replaces
 * restartJob with a delayed call to restartAction. close sets closed and cancels restartJob, after
 * which handleAnomaly returns early and a restart that wakes up skips restartAction.
 */
package camera.health

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.AppVersionProperty
import analytics.events2.BindingFailureReason
import analytics.events2.CameraBindingFailed
import analytics.events2.CameraRestartAttempted
import analytics.events2.CameraRestartExhausted
import analytics.events2.LastRestartReason
import analytics.events2.MaxRestartAttempts
import analytics.events2.OsVersionProperty
import analytics.events2.RestartAttemptProperty
import analytics.events2.RestartReason
import android.os.Build
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class CameraRecovery(
    private val recoveryConfig: CameraRecoveryConfig,
    private val logger: HealthLogger,
    internal val scope: CoroutineScope,
    internal val restartAction: () -> Unit,
    private val scanSessionId: String,
) : Closeable {

    /**
     * Set by close and read by handleAnomaly before counting, then read again by the delayed
     * restart job just before restartAction.
     */
    internal val closed = AtomicBoolean(false)
    /**
     * Incremented once per anomaly that reaches handleAnomaly while open, and incrementAndGet
     * gives concurrent callers distinct attempt numbers.
     */
    internal val restartCount = AtomicInteger(0)
    internal val mutex = Mutex()

    internal var restartJob: Job? = null

    /**
     * A SlowFrame returns without launching anything, and every other anomaly is handled on a new
     * coroutine in scope, so reportAnomaly returns without waiting for the handling.
     */
    fun reportAnomaly(anomaly: Anomaly) {
        when (anomaly) {
            is SlowFrame -> return
            else ->
                scope.launch {
                    handleEvent(anomaly)
                }
        }
    }

    override fun close() {
        // closed is set before the cancel, so a restart job resuming at the same moment sees it
        // and skips restartAction.
        runBlocking {
            closed.set(true)
            restartJob?.cancel()
            restartJob = null
        }
    }

    companion object {

    fun handleAnomaly(recovery: CameraRecovery, anomaly: Anomaly) {
        val recoveryConfig = recovery.recoveryConfig
        val scanSessionId = recovery.scanSessionId
        val logger = recovery.logger

        if (recovery.closed.get()) {
            Logger.info { "Camera recovery paused for background/lifecycle." }
            return
        }
        val attempt = recovery.restartCount.incrementAndGet()
        // The logger must be a CameraPipelineFactory, or this cast throws ClassCastException.
        val healthLogger = logger as CameraPipelineFactory
        // Binding failures are logged and tracked before the exhaustion check, so they are
        // reported even on attempts that will not restart.
        if (anomaly is BindingFailed) {
            val t = anomaly.throwable
            // A subclass falls under its parent's label, and any other throwable maps to
            // unknown_exception.
            val reason =
                when (t) {
                    is IllegalArgumentException -> "no_available_camera"
                    is IllegalStateException -> "illegal_camera_state"
                    is UnsupportedOperationException -> "unsupported_operation"
                    else -> "unknown_exception"
                }
            Logger.log(LogLevel.ERROR, "CameraHealth", t) { "$scanSessionId Binding failure due to: $reason attempt=$attempt" }
            AnalyticsTrackerHolder.Instance.trackExperiment(
                CameraBindingFailed,
                healthLogger.buildPipeline(
                    scanSessionId,
                    OsVersionProperty(Build.VERSION.SDK_INT),
                    AppVersionProperty(3, "5.0.18", "app_version"),
                    RestartAttemptProperty(attempt),
                    BindingFailureReason(reason),
                ),
            )
        }
        // With maxRestartAttempts = 3, attempts 1 to 3 restart. Attempt 4 and every later one report
        // exhaustion instead, each time.
        if (attempt > recoveryConfig.maxRestartAttempts) {
            Logger.log(LogLevel.WARNING, "CameraHealth", IllegalStateException("Camera restart exhausted")) {
                "$scanSessionId Exhausted restart after $attempt attempt(s)."
            }

            AnalyticsTrackerHolder.Instance.trackExperiment(
                CameraRestartExhausted,
                healthLogger.buildPipeline(
                    scanSessionId,
                    MaxRestartAttempts(13, recoveryConfig.maxRestartAttempts, "max_restart_attempts"),
                    LastRestartReason(CameraPipelineFactory.classifyFailure(anomaly)),
                ),
            )
            return
        }
        Logger.warning { "$scanSessionId Anomaly detected: $anomaly, restarting camera (attempt $attempt)" }
        AnalyticsTrackerHolder.Instance.trackExperiment(
            CameraRestartAttempted,
            healthLogger.buildPipeline(
                scanSessionId,
                RestartAttemptProperty(attempt),
                RestartReason(
                    CameraPipelineFactory.classifyFailure(anomaly),
                ),
            ),
        )
        // Back off 500 ms per attempt, capped at five seconds.
        val delayMs = minOf(500L * attempt, 5000L)
        // Cancelling the earlier pending job means a burst of anomalies ends in one restart,
        // scheduled by the latest attempt with its longer delay.
        recovery.restartJob?.cancel()
        // Attempt 2 waits 1000 ms and attempt 4 waits 2000 ms, while attempt 11, if
        // maxRestartAttempts allows it, computes 5500 ms and is held to 5000 ms.
        recovery.restartJob =
            recovery.scope.launch {
                delay(delayMs)
                // The flag is checked again after the delay, so a close during the wait stops the
                // restart even if the cancel has not yet reached this job.
                if (!recovery.closed.get()) {
                    recovery.restartAction()
                }
            }
    }
    }
}
