package app.util

import androidx.camera.core.ImageProxy
import image.yuv.I420Image
import image.yuv.NV21Image
import image.yuv.PlanePrimitive

/**
 * Wraps the planes of a YUV_420_888 frame without copying; the frame itself stays owned by the
 * caller, so closing the wrapper does not close it.
 */
internal object ImageConverter {
    /**
     * For frames whose chroma planes are interleaved (pixel stride 2): the V plane starts the
     * V/U pairs, which is the NV21 layout.
     */
    fun toNv21(image: ImageProxy): NV21Image {
        val planes = image.planes
        return NV21Image(
            PlanePrimitive(planes[0].rowStride, planes[0].buffer),
            PlanePrimitive(planes[2].rowStride, planes[2].buffer),
            image.cropRect,
            null,
        )
    }

    /**
     * For frames with separate chroma planes (pixel stride 1).
     */
    fun toI420(image: ImageProxy): I420Image {
        val planes = image.planes
        return I420Image(
            PlanePrimitive(planes[0].rowStride, planes[0].buffer),
            PlanePrimitive(planes[1].rowStride, planes[1].buffer),
            PlanePrimitive(planes[2].rowStride, planes[2].buffer),
            image.cropRect,
            null,
        )
    }
}
