/*
 * Three-plane YUV image with separate Y, U and V planes that converts to RGBA through libyuv. The
 * conversion covers the common size of source and destination.
 */
package image.yuv

import android.graphics.Rect
import app.util.Plane
import app.util.minSize
import app.util.readPlaneValue
import io.github.garvitia.libyuv.Yuv

internal class I420Image(
    val yPlane: Plane,
    val uPlane: Plane,
    val vPlane: Plane,
    cropRect: Rect,
    onClose: Runnable?
) : PlanarImage(cropRect, arrayOf(yPlane, uPlane, vPlane), onClose) {
    /**
     * Chroma rows are rounded-up half width. For example, cols 5 gives width 3, and col 3 maps to
     * row * 3 + 1.
     */
    override fun planeOffset(plane: Int, row: Int, col: Int, cols: Int): Int = when (plane) {
        0 -> row * cols + col
        else -> row * ((cols + 1) shr 1) + (col shr 1)
    }

    fun convertToRgba(dst: RgbaImage) {
        val (width, height) = minSize(dst)
        Yuv.convertI420ToRGBA(
            yPlane.buffer, yPlane.rowStride, readPlaneValue(0),
            uPlane.buffer, uPlane.rowStride, readPlaneValue(1),
            vPlane.buffer, vPlane.rowStride, readPlaneValue(2),
            dst.plane.buffer, dst.plane.rowStride, dst.readPlaneValue(0),
            width, height
        )
    }
}
