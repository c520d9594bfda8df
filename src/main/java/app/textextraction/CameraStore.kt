package app.textextraction

import java.io.Closeable

/**
 * The scan screen's text extractor: holds the OCR resources opened for the camera frames, released
 * when the scan component is destroyed.
 */
class CameraStore : Closeable {
    private val resources = mutableListOf<Closeable>()

    @Synchronized
    fun hold(resource: Closeable) {
        resources += resource
    }

    @Synchronized
    override fun close() {
        resources.forEach { it.close() }
        resources.clear()
    }
}
