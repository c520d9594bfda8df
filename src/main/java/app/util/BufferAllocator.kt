package app.util

import image.yuv.BufferSpec
import io.github.garvitia.libyuv.Yuv
import java.nio.ByteBuffer

/**
 * Allocates native buffers for libyuv; each one must be released with Yuv.freeNativeBuffer.
 */
internal object BufferAllocator {
    fun allocate(specs: List<BufferSpec>): List<ByteBuffer> = specs.map { Yuv.allocNativeBuffer(it.size) }
}
