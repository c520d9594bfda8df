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
     * Row stride is taken from the proxy's plane that owns this buffer, falling back to the
     * proxy's width when no plane matches.
     */
    override val rowStride: Int =
        proxy.planes.firstOrNull { it.buffer === buffer }?.rowStride ?: proxy.width
}
