/*
 * Base for images made of planes, with a crop rectangle and a close action. Closing runs the
 * action and empties planes.
 */
package image.yuv

import android.graphics.Rect
import app.util.Plane
import java.util.concurrent.atomic.AtomicReference

internal abstract class PlanarImage(
    override val cropRect: Rect,
    override var planes: Array<Plane>,
    onClose: Runnable?
) : YuvImage {

    /**
     * getAndSet(null) lets onClose run at most once across repeated or concurrent close calls.
     */
    private val onClose = AtomicReference(onClose)

    abstract fun planeOffset(plane: Int, row: Int, col: Int, cols: Int): Int

    final override fun close() {
        onClose.getAndSet(null)?.run()
        planes = emptyArray()
    }
}
