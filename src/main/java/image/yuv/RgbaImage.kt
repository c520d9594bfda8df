package image.yuv

import android.graphics.Rect
import app.util.Plane

/**
 * A single-plane image of four bytes (R, G, B, A) per pixel.
 */
internal class RgbaImage(
    val plane: Plane,
    cropRect: Rect,
    onClose: Runnable?,
) : PlanarImage(cropRect, arrayOf(plane), onClose) {
    /**
     * cols is the row stride in bytes; pixels are four bytes wide, so column 3 starts at byte 12
     * of its row.
     */
    override fun planeOffset(plane: Int, row: Int, col: Int, cols: Int): Int = row * cols + (col shl 2)
}
