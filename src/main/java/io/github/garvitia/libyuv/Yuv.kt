/*
 * Loads the native yuv_android library when the object is first used and exposes its functions:
 * native ByteBuffer allocation and release, and two pixel conversions that together take an NV21
 * image through planar I420 to RGBA.
 */
package io.github.garvitia.libyuv

import com.newrelic.agent.android.instrumentation.Instrumented
import java.nio.ByteBuffer

@Instrumented
object Yuv {
    init {
        System.loadLibrary("yuv_android")
    }

    external fun allocNativeBuffer(size: Int): ByteBuffer
    external fun freeNativeBuffer(buffer: ByteBuffer)
    /**
     * NV21 keeps V and U interleaved in one plane; the output splits them into separate U and V
     * planes, and each plane is given as a buffer, a stride and a row count.
     */
    external fun convertNV21ToI420(
        y: ByteBuffer,
        yStride: Int,
        yHeight: Int,
        uv: ByteBuffer,
        uvStride: Int,
        uvHeight: Int,
        outputY: ByteBuffer,
        outputYStride: Int,
        outputYHeight: Int,
        outputU: ByteBuffer,
        outputUStride: Int,
        outputUHeight: Int,
        outputV: ByteBuffer,
        outputVStride: Int,
        outputVHeight: Int,
        width: Int,
        height: Int,
    )

    external fun convertI420ToRGBA(
        y: ByteBuffer,
        yStride: Int,
        yHeight: Int,
        u: ByteBuffer,
        uStride: Int,
        uHeight: Int,
        v: ByteBuffer,
        vStride: Int,
        vHeight: Int,
        output: ByteBuffer,
        outputStride: Int,
        width: Int,
        height: Int,
        flipped: Int,
    )
}
