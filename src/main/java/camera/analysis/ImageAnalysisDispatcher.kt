/*
 * For each camera frame, every idle YUV analyzer gets a shared, reference-counted wrapper on its
 * own coroutine. If any ARGB analyzer is idle, the frame is converted to RGBA once, copied into a
 * new heap array and shared the same way. Each launched analyzer is put back in its queue after
 * analyze returns. Each wrapper starts with one hold for this method, gains one hold per launched
 * analyzer, and loses this method's hold at the end. The camera frame is closed only when the
 * count reaches zero.
 */
package camera.analysis

import android.graphics.ImageFormat
import android.graphics.Rect
import app.util.BufferAllocator
import app.util.ImageConverter
import app.util.ImageFactory
import image.yuv.BufferSpec
import androidx.camera.core.ImageProxy
import image.yuv.I420Image
import image.yuv.PlanePrimitive
import image.yuv.RgbaImage
import io.github.garvitia.libyuv.Yuv
import java.nio.ByteBuffer
import kotlinx.coroutines.launch

class ImageAnalysisDispatcher(
    val yuvDispatcher: AnalysisDispatcher<RefCountedImage>,
    val argbDispatcher: ArgbAnalysisDispatcher,
) : ByteChannel {
    override fun close() {
        yuvDispatcher.close()
        argbDispatcher.close()
    }

    override fun analyze(image: ImageProxy) {
        val proxy = image

        // Any other format throws IllegalStateException before any analyzer is launched.
        check(proxy.format == ImageFormat.YUV_420_888) {
            "ImageAnalysisDispatcher requires YUV_420_888 image format, but got ${proxy.format}"
        }

        val yuvImage = RefCountedImage(proxy)

        check(proxy.format == ImageFormat.YUV_420_888) {
            "YUVAnalysisDispatcher requires YUV_420_888 image format, but got ${proxy.format}"
        }
        for (analyzer in yuvDispatcher.drainQueue()) {
            // The count is raised before launch. Otherwise yuvImage.close at the end could run
            // first and close the frame while the coroutine is still pending.
            yuvImage.refCount.incrementAndGet()
            yuvDispatcher.scope.launch(analyzer.dispatcher) {
                analyzer.analyze(yuvImage)
                // Hand the analyzer back so it gets the next frame
                synchronized(yuvDispatcher.lock) {
                    yuvDispatcher.queue.add(analyzer)
                }
            }
        }

        val source = yuvImage.delegate
        check(source.format == ImageFormat.YUV_420_888) {
            "ARGBAnalysisDispatcher requires YUV_420_888 image format, but got ${source.format}"
        }
        // Conversion is skipped entirely when no ARGB analyzer is idle.
        val argbAnalyzers = argbDispatcher.drainQueue()
        if (argbAnalyzers.isNotEmpty()) {
            val width = source.width
            val height = source.height
            // Four bytes per pixel: a 640x480 frame needs 1,228,800 bytes.
            val size = width * height * 4
            // Allocated for every frame, since analyzers of earlier frames may still be reading theirs.
            val bytes = ByteArray(size)
            val cropRect = Rect(0, 0, width, height)
            // Shifting left by 2 multiplies by four, so a width of 640 gives a 2560-byte row
            // stride.
            val rowStride = width shl 2
            val buffer = BufferAllocator.allocate(listOf(BufferSpec(rowStride * height)))[0]
            // The close callback frees the native buffer, so argb.close in the outer finally
            // releases it even when a conversion throws.
            val argb = RgbaImage(PlanePrimitive(rowStride, buffer), cropRect) { Yuv.freeNativeBuffer(buffer) }
            try {
                // Interleaved chroma planes are converted to I420 first
                if (yuvImage.planes[1].pixelStride == 2) {
                    val nv21 = ImageConverter.toNv21(yuvImage)
                    val i420 = ImageFactory.allocate(width, height) as I420Image
                    // Both temporary images are closed even when a conversion fails.
                    try {
                        nv21.convertToI420(i420)
                        i420.convertToRgba(argb)
                    } finally {
                        nv21.close()
                        i420.close()
                    }
                } else {
                    val i420 = ImageConverter.toI420(yuvImage)
                    try {
                        i420.convertToRgba(argb)
                    } finally {
                        i420.close()
                    }
                }
                val plane = argb.plane
                // Rewinds so the copy starts at the first pixel. The buffer holds rowStride times
                // height bytes, which equals size.
                plane.buffer.rewind()
                plane.buffer.get(bytes, 0, size)
            } finally {
                argb.close()
            }

            // The copied bytes are independent of the native buffer, which has already been freed
            // at this point.
            val argbImage = RefCountedImage(
                ByteBufferImage(
                    source.width,
                    source.height,
                    Rect(0, 0, source.width, source.height),
                    yuvImage.imageInfo,
                    ByteBuffer.wrap(bytes),
                )
            )
            for (analyzer in argbAnalyzers) {
                argbImage.refCount.incrementAndGet()
                argbDispatcher.scope.launch(analyzer.dispatcher) {
                    analyzer.analyze(argbImage)
                    // Hand the analyzer back so it gets the next frame
                    synchronized(argbDispatcher.lock) {
                        argbDispatcher.queue.add(analyzer)
                    }
                }
            }
            // Drops this method's initial hold, so the RGBA image stays alive only while analyzers
            // still hold it.
            argbImage.close()
        }

        // Releases this method's hold on the camera frame. Any analyzers that are still running
        // keep it open.
        yuvImage.close()
    }
}
