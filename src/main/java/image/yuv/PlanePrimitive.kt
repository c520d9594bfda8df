/*
 * Plane over a plain ByteBuffer, with size defaulting to capacity.
 */
package image.yuv

import app.util.Plane
import java.nio.ByteBuffer

internal data class PlanePrimitive(
    override val rowStride: Int,
    override val buffer: ByteBuffer,
    val bufferSize: Int = buffer.capacity(),
) : Plane()
