/*
 * Two-plane image with a Y plane and an interleaved VU plane that converts into I420 through
 * libyuv. The conversion covers the common size of both images.
 */
package image.yuv

import android.graphics.Rect
import app.util.Plane
import app.util.minSize
import app.util.readPlaneValue
import io.github.garvitia.libyuv.Yuv

internal class NV21Image(
    val yPlane: Plane,
    val vuPlane: Plane,
    cropRect: Rect,
    onClose: Runnable?,
) : PlanarImage(cropRect, arrayOf(yPlane, vuPlane), onClose) {

    /**
     * For the VU plane, col is rounded down to even, so col 5 and col 4 both address 4. The row
     * width is cols shr 1.
     */
    override fun planeOffset(plane: Int, row: Int, col: Int, cols: Int): Int = when (plane) {
        0 -> row * cols + col
        else -> row * (cols shr 1) + (col and 1.inv())
    }

    fun convertToI420(dst: I420Image) {
        val (width, height) = minSize(dst)
        Yuv.convertNV21ToI420(
            yPlane.buffer, yPlane.rowStride, readPlaneValue(0),
            vuPlane.buffer, vuPlane.rowStride, readPlaneValue(1),
            dst.yPlane.buffer, dst.yPlane.rowStride, dst.readPlaneValue(0),
            dst.uPlane.buffer, dst.uPlane.rowStride, dst.readPlaneValue(1),
            dst.vPlane.buffer, dst.vPlane.rowStride, dst.readPlaneValue(2),
            width, height
        )
    }
}
