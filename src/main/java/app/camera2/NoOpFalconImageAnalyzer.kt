package app.camera2

import kotlin.coroutines.CoroutineContext
import y.ImageProxy
import camera.analysis.RefCountedImage

/** No-op [ImageAnalyzer] that closes every image without analysing it. */
internal class NoOpFalconImageAnalyzer : ImageAnalyzer {
    /**
     * Reading context always throws, so callers must not dispatch on it for this analyzer.
     */
    override val context: CoroutineContext
        get() = throw UnsupportedOperationException("NoOpFalconImageAnalyzer does not support custom analysis context")

    /**
     * Every image is closed at once, so none is held.
     */
    override fun onImage(image: ImageProxy) {
        image.close()
    }

    override suspend fun process(image: RefCountedImage) {
        image.close()
    }

    override fun close() {}
}
