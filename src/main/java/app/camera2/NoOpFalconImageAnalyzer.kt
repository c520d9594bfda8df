package app.camera2

import kotlin.coroutines.CoroutineContext
import androidx.camera.core.ImageProxy
import camera.analysis.ImageAnalyzer
import camera.analysis.RefCountedImage

/** No-op [ImageAnalyzer] that closes every image without analysing it. */
internal class NoOpFalconImageAnalyzer : ImageAnalyzer<RefCountedImage> {
    /**
     * Reading dispatcher always throws, so callers must not dispatch on it for this analyzer.
     */
    override val dispatcher: CoroutineContext
        get() = throw UnsupportedOperationException("NoOpFalconImageAnalyzer does not support custom analysis context")

    /**
     * Every image is closed at once, so none is held.
     */
    fun onImage(image: ImageProxy) {
        image.close()
    }

    override suspend fun analyze(image: RefCountedImage) {
        image.close()
    }

    override fun close() {}
}
