package app.util

import java.nio.ByteBuffer

/**
 * One plane of an image: its bytes and the distance in bytes between the starts of two rows.
 */
abstract class Plane {
    abstract val rowStride: Int
    abstract val buffer: ByteBuffer
}
