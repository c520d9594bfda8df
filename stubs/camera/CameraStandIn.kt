// A stand-in for the camera, a device that the JVM host (Robolectric) does not have, where CameraX
// finds no camera. Where the app binds its ImageAnalysis (app/animation/CameraBindingTask), bind takes
// the analyzer and executor the app sets on it and feeds the analyzer YUV_420_888 frames as CameraX
// would, made from the image file that the system property camera.image names
// (e.g. -Dcamera.image=stubs/server/cards/243401.png); with the property unset there is no camera and
// bind returns false. The feed follows the setting: when camera.image changes while it runs, the next
// frames are made from the new image (read once, on the change); unset, no frames come.
//
// Frames come FRAMES_PER_SECOND times a second from a background thread and are handed to the
// analyzer on the app's executor. As with CameraX's keep-only-latest strategy, no frame is handed
// over while the previous one is still open. Frames flow while the lifecycle is at least STARTED;
// the feed ends when the lifecycle is destroyed, on unbindAll, or on the next bind.
package camera

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.awt.image.BufferedImage
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.imageio.ImageIO
import kotlin.math.roundToInt

object CameraStandIn {
    const val IMAGE_PROPERTY = "camera.image"
    const val FRAMES_PER_SECOND = 15

    private var feed: ScheduledExecutorService? = null

    /**
     * Binds the analysis use case to the stand-in camera: ends any earlier feed and, when camera.image
     * names an image, starts feeding [analyzer] on [executor] while [lifecycleOwner] is started.
     * Returns whether there is a camera.
     */
    @Synchronized
    fun bind(lifecycleOwner: LifecycleOwner, executor: Executor, analyzer: ImageAnalysis.Analyzer): Boolean {
        unbindAll()
        var path: String? = System.getProperty(IMAGE_PROPERTY) ?: return false
        var planes = path?.let { read(it) }
        val frameOpen = AtomicBoolean(false)
        val scheduler = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "camera-stand-in").apply { isDaemon = true } }
        scheduler.scheduleAtFixedRate({
            val now = System.getProperty(IMAGE_PROPERTY)
            if (now != path) {
                // The setting changed: the next frames come from its image (none while it is unset or unreadable).
                path = now
                planes = now?.let { runCatching { read(it) }.onFailure { e -> System.err.println(e.message) }.getOrNull() }
            }
            val state = lifecycleOwner.lifecycle.currentState
            val image = planes
            if (state == Lifecycle.State.DESTROYED) {
                scheduler.shutdown()
            } else if (image != null && state.isAtLeast(Lifecycle.State.STARTED) && frameOpen.compareAndSet(false, true)) {
                val frame = Frame(image, System.nanoTime()) { frameOpen.set(false) }
                try {
                    executor.execute { analyzer.analyze(frame) }
                } catch (e: RejectedExecutionException) {
                    // The app's executor is shut down: nothing takes frames any more.
                    scheduler.shutdown()
                }
            }
        }, 0, 1000L / FRAMES_PER_SECOND, TimeUnit.MILLISECONDS)
        feed = scheduler
        return true
    }

    private fun read(path: String) =
        YuvPlanes(ImageIO.read(File(path)) ?: throw IllegalArgumentException("$IMAGE_PROPERTY: not a readable image: $path"))

    /** Ends the feed, as CameraX's unbindAll ends its use cases. */
    @Synchronized
    fun unbindAll() {
        feed?.shutdownNow()
        feed = null
    }

    /**
     * The full-range BT.601 luminance (0..255) of each pixel, row by row: the Y plane of the frames
     * made from [image].
     */
    fun luminance(image: BufferedImage): ByteArray = ByteArray(image.width * image.height) { i ->
        val rgb = image.getRGB(i % image.width, i / image.width)
        luma(rgb shr 16 and 0xFF, rgb shr 8 and 0xFF, rgb and 0xFF).toByte()
    }

    private fun luma(r: Int, g: Int, b: Int) = (0.299 * r + 0.587 * g + 0.114 * b).roundToInt().coerceIn(0, 255)

    /** The three planes of an image, Y at full size and U and V at half size each way (I420, pixel stride 1). */
    private class YuvPlanes(image: BufferedImage) {
        val width = image.width
        val height = image.height
        val chromaWidth = (width + 1) / 2
        val y: ByteBuffer = direct(luminance(image))
        val u: ByteBuffer
        val v: ByteBuffer

        init {
            val chromaHeight = (height + 1) / 2
            val us = ByteArray(chromaWidth * chromaHeight)
            val vs = ByteArray(chromaWidth * chromaHeight)
            for (cy in 0 until chromaHeight) for (cx in 0 until chromaWidth) {
                // Each chroma sample is taken from the top-left pixel of its 2 x 2 block.
                val rgb = image.getRGB(cx * 2, cy * 2)
                val r = rgb shr 16 and 0xFF
                val g = rgb shr 8 and 0xFF
                val b = rgb and 0xFF
                us[cy * chromaWidth + cx] = (-0.169 * r - 0.331 * g + 0.5 * b + 128).roundToInt().coerceIn(0, 255).toByte()
                vs[cy * chromaWidth + cx] = (0.5 * r - 0.419 * g - 0.081 * b + 128).roundToInt().coerceIn(0, 255).toByte()
            }
            u = direct(us)
            v = direct(vs)
        }

        private fun direct(bytes: ByteArray): ByteBuffer = ByteBuffer.allocateDirect(bytes.size).put(bytes).apply { rewind() }
    }

    private class Plane(private val rowStride: Int, private val buffer: ByteBuffer) : ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer() = buffer
    }

    /** One camera frame: the image's planes (each frame with buffers of its own position), upright, taken at [takenAt] ns. */
    private class Frame(yuv: YuvPlanes, private val takenAt: Long, private val onClose: () -> Unit) : ImageProxy {
        private val closed = AtomicBoolean(false)
        private val width = yuv.width
        private val height = yuv.height
        private var cropRect = Rect(0, 0, width, height)
        private val planes = arrayOf<ImageProxy.PlaneProxy>(
            Plane(width, yuv.y.duplicate()),
            Plane(yuv.chromaWidth, yuv.u.duplicate()),
            Plane(yuv.chromaWidth, yuv.v.duplicate()),
        )
        private val info = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = takenAt
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {
                exifBuilder.setOrientationDegrees(0)
            }
        }

        override fun close() {
            if (closed.compareAndSet(false, true)) onClose()
        }

        override fun getCropRect() = cropRect
        override fun setCropRect(rect: Rect?) {
            cropRect = rect ?: Rect(0, 0, width, height)
        }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes() = planes
        override fun getImageInfo() = info
        override fun getImage(): Image? = null
    }
}
