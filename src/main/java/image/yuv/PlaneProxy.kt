package image.yuv

import androidx.camera.core.ImageProxy
import app.util.Plane
import java.nio.ByteBuffer

internal data class PlaneProxy(
    val proxy: ImageProxy,
    override val buffer: ByteBuffer,
    val bufferSize: Int,
) : Plane() {
    /**
     * Row stride equals the proxy's width, so each row is read as exactly width bytes with no
     * padding.
     */
    override val rowStride: Int = proxy.width
}
