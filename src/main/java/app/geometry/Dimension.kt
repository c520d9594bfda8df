package app.geometry

/**
 * One side of a [Size2]: a pixel count ([Pixels]) or [Undefined].
 */
interface Dimension {

    /** A side with no set value. */
    object Undefined : Dimension {
        override fun toString(): String = "Undefined"
    }
}
