/*
 * Forwards every ImageProxy call to the wrapped image. The count starts at 1 for the creator.
 * Sharers raise refCount themselves before handing the image on, and each close lowers it by one.
 */
package camera.analysis

import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import java.util.concurrent.atomic.AtomicInteger

// Closes the wrapped image once every holder has released it
class RefCountedImage(val delegate: ImageProxy) : ImageProxy {
    val refCount = AtomicInteger(1)

    override fun close() {
        // An extra close after the count reaches zero makes it negative, and the delegate is not
        // closed again.
        if (refCount.decrementAndGet() == 0) delegate.close()
    }

    override fun getFormat(): Int = delegate.format
    override fun getWidth(): Int = delegate.width
    override fun getHeight(): Int = delegate.height
    override fun getCropRect(): Rect = delegate.cropRect
    override fun setCropRect(rect: Rect?) = delegate.setCropRect(rect)
    override fun getImageInfo(): ImageInfo = delegate.imageInfo
    override fun getImage(): Image? = delegate.image
    /**
     * No accessor looks at the count, so reads after release go straight to the delegate.
     */
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = delegate.planes
}
