package image.yuv

/**
 * Size in bytes of one buffer to allocate.
 */
internal data class BufferSpec(val size: Int)
