/*
 * Presents a heap RGBA pixel buffer as a single-plane ImageProxy, with a row of width times four
 * bytes. close drops the plane, and every accessor then throws IllegalStateException, so a second
 * close also throws. Each accessor takes the lock and calls checkNotClosed, which takes it again.
 * This works because JVM monitors are reentrant.
 */
package camera.analysis

import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

class ByteBufferImage(
    private val width: Int,
    private val height: Int,
    private val cropRect: Rect,
    private val imageInfo: ImageInfo,
    byteBuffer: ByteBuffer,
) : ImageProxy {
    val lock = Any()

    var plane: Frame?

    init {
        // Resets the position to zero so that readers of the plane start at the first pixel.
        byteBuffer.rewind()
        plane = Frame(width * 4, 0, byteBuffer)
    }

    override fun close(): Unit = synchronized(lock) {
        checkNotClosed()
        plane = null
    }

    fun checkNotClosed() {
        synchronized(lock) {
            if (plane == null) throw IllegalStateException("The image is closed.")
        }
    }

    override fun getWidth(): Int = synchronized(lock) { checkNotClosed(); width }

    override fun getHeight(): Int = synchronized(lock) { checkNotClosed(); height }

    override fun getImageInfo(): ImageInfo = synchronized(lock) { checkNotClosed(); imageInfo }

    override fun getCropRect(): Rect = synchronized(lock) { checkNotClosed(); cropRect }

    /**
     * A null rect resets the crop to the full frame. set writes into the Rect passed to the
     * constructor, so any other holder of that Rect sees the change.
     */
    override fun setCropRect(rect: Rect?) = synchronized(lock) { checkNotClosed(); cropRect.set(rect ?: Rect(0, 0, width, height)) }

    /**
     * No media Image backs this buffer.
     */
    override fun getImage(): Image? = synchronized(lock) { checkNotClosed(); null }

    override fun getFormat(): Int = synchronized(lock) { checkNotClosed(); PixelFormat.RGBA_8888 }

    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = synchronized(lock) {
        checkNotClosed()

        val p = plane
        if (p != null) arrayOf<ImageProxy.PlaneProxy>(p) else arrayOf()
    }
}
