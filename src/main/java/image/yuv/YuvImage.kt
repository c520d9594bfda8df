package image.yuv

import android.graphics.Rect
import app.util.Plane

/**
 * A planar YUV image: the area in use and its planes; close releases them.
 */
internal interface YuvImage : AutoCloseable {
    val cropRect: Rect
    val planes: Array<Plane>
    override fun close()
}
