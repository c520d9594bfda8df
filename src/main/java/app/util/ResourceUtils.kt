/*
 * Renders a Drawable into a Bitmap sized through calculateTargetSize and calculateScalePercent,
 * and adds skip helpers on BufferSource. A BitmapDrawable whose bitmap already has the wanted
 * config is returned unchanged when useOriginal is set or the scale factor is exactly 1.0.
 * Otherwise the drawable is drawn into a new bitmap.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.common.pixelHeight
import app.common.pixelWidth
import app.geometry.Scale
import app.geometry.Size2
import app.io.BufferSource
import kotlin.math.min
import kotlin.math.roundToInt

fun Drawable.toBitmap(
    config: Bitmap.Config?,
    size: Size2,
    scale: Scale,
    useOriginal: Boolean,
): Bitmap {
    if (this is BitmapDrawable) {
        // A HARDWARE bitmap cannot be created here and drawn into with a Canvas, so that config
        // and null both become ARGB_8888.
        val safeConfig = when {
            config == null -> Bitmap.Config.ARGB_8888
            config != Bitmap.Config.HARDWARE -> config
            else -> Bitmap.Config.ARGB_8888
        }
        if (bitmap.config == safeConfig) {
            if (useOriginal) {
                return bitmap
            }
            val (targetWidth, targetHeight) = calculateTargetSize(bitmap.width, bitmap.height, size, scale, Size2.UNBOUNDED)
            val scalePercent = calculateScalePercent(bitmap.width, bitmap.height, targetWidth, targetHeight, scale)
            if (scalePercent == 1.0) {
                return bitmap
            }
        }
    }

    val mutable = mutate()
    // Fall back to 512 px when the drawable reports no usable size
    val i = mutable.pixelWidth.takeIf { it > 0 } ?: 512
    val j = mutable.pixelHeight.takeIf { it > 0 } ?: 512

    val (targetWidth, targetHeight) = calculateTargetSize(i, j, size, scale, Size2.UNBOUNDED)

    val scalePercent = calculateScalePercent(i, j, targetWidth, targetHeight, scale)

    // Example: a 200x100 drawable at scalePercent 0.5 becomes a 100x50 bitmap.
    val newWidth = (i * scalePercent).roundToInt()
    val newHeight = (scalePercent * j).roundToInt()

    val bitmap = Bitmap.createBitmap(
        newWidth, newHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) {
            Bitmap.Config.ARGB_8888
        } else {
            config
        }
    )

    val bounds = mutable.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom

    // The bounds are changed only for the draw and restored afterwards, so the drawable keeps its
    // earlier layout.
    mutable.setBounds(0, 0, newWidth, newHeight)
    mutable.draw(Canvas(bitmap))

    mutable.setBounds(left, top, right, bottom)
    return bitmap
}

/**
 * Skips the smaller of byteCount and what is buffered after request, and returns that count, which
 * is less than byteCount when too little data is available.
 */
fun BufferSource.skip(byteCount: Long): Long {
    request(byteCount)
    return buffer.size.let { min(byteCount, it) }.also {
        buffer.skip(it)
    }
}

val BufferSource.bufferSize: Long
    get() = buffer.size
