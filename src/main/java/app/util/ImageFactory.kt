package app.util

import android.graphics.Rect
import image.yuv.BufferSpec
import image.yuv.I420Image
import image.yuv.PlanePrimitive
import image.yuv.YuvImage
import io.github.garvitia.libyuv.Yuv

/**
 * Creates I420 images backed by native buffers; closing the image frees them.
 */
internal object ImageFactory {
    fun allocate(width: Int, height: Int): YuvImage {
        // Chroma planes are half size, rounded up: a 5x3 image has 3x2 chroma planes.
        val chromaWidth = (width + 1) shr 1
        val chromaHeight = (height + 1) shr 1
        val (y, u, v) = BufferAllocator.allocate(
            listOf(BufferSpec(width * height), BufferSpec(chromaWidth * chromaHeight), BufferSpec(chromaWidth * chromaHeight))
        )
        return I420Image(
            PlanePrimitive(width, y),
            PlanePrimitive(chromaWidth, u),
            PlanePrimitive(chromaWidth, v),
            Rect(0, 0, width, height),
        ) {
            Yuv.freeNativeBuffer(y)
            Yuv.freeNativeBuffer(u)
            Yuv.freeNativeBuffer(v)
        }
    }
}
