/*
 * Wraps an ImageProxy's buffer in a PlaneProxy sized to the buffer's capacity.
 */
package app.util

import camera.ImageProxy
import image.yuv.PlaneProxy

fun ImageProxy.wrapBuffer(): PlaneProxy {
    val buffer = this.buffer
    val bufferSize = buffer.capacity()
    return PlaneProxy(
        this, this.buffer, bufferSize
    )
}
