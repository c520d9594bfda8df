package app.camera2

/**
 * The card vision library: finds the card's four corner boxes in a frame and hashes it, and
 * compares two hashes.
 */
interface FalconVision {
    /** Fills the four corner arrays and [cardHash] from the frame; returns the library's status code. */
    fun findAndHash(
        image: ByteArray,
        width: Int,
        height: Int,
        rotation: Int,
        game: Int,
        topLeftX: IntArray,
        topLeftY: IntArray,
        topRightX: IntArray,
        topRightY: IntArray,
        bottomRightX: IntArray,
        bottomRightY: IntArray,
        bottomLeftX: IntArray,
        bottomLeftY: IntArray,
        cardHash: ByteArray
    ): Int

    /** The similarity score of two hashes. */
    fun detailedSimilarity(hash0: ByteArray, hash1: ByteArray): Int
}
