package camera.health

import analytics.events2.EventValue

/**
 * Builds the analytics dimensions of a camera-health event for one scan session
 * (CameraPipelineFactory implements it).
 */
interface HealthLogger {
    fun buildPipeline(sessionId: String, vararg extraDimensions: EventValue): List<EventValue>
}
