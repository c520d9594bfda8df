package camera.analysis

import androidx.camera.core.ImageProxy

class ArgbAnalysisDispatcher(
    analyzers: List<ImageAnalyzer<ImageProxy>>,
) : AnalysisDispatcher<ImageProxy>(analyzers) {
    // Reusable pixel arrays, keyed by their size in bytes
    val buffers = mutableMapOf<Int, ByteArray>()

    /**
     * Cached buffers are dropped before the analyzers close and the scope is cancelled.
     */
    override fun close() {
        buffers.clear()
        super.close()
    }
}
