/*
 * Anomaly for an analyzer whose frame feed stopped, with a timeout that defaults to 1500 ms.
 */
package camera.health

data class FrameFeedStalled(val analyzerId: AnalyzerId, val timeoutMs: Long = 1500) : Anomaly {
    override val label = "frame_feed_stalled"
}
