/*
 * Anomaly that records an analyzer id and how long its frame took, in ms.
 */
package camera.health

data class SlowFrame(val analyzerId: AnalyzerId, val durationMs: Long) : Anomaly {
    override val label = "slow_frame"
}
