// A stand-in for the card vision library (the native "vision" library that FalconVisionImpl loads),
// which is not in the tree and cannot load on the JVM: its two functions as the app calls them through
// FalconVision (FalconImageAnalyzer, MatchCollector). Bind it to FalconVision where the app binds
// FalconVisionImpl.
//
// findAndHash turns the luminance plane upright by the frame's rotation and finds the card in it: the
// region that stands out brighter than the background (the median of the frame's edge pixels), as
// the bounding box of the longest runs of rows and of columns that are largely bright. The hash is
// the mean luminance of 10 columns x 16 rows of blocks of that box, row by row: 160 bytes, the layout
// of the scan stand-in server's catalog hashes (stubs/server/Catalog.kt). detailedSimilarity is the server's
// hashDistance on a 0..100000 scale (100000 = the same picture; the app takes >= 90000 as the same card).
package vision

import app.camera2.FalconVision
import app.camera2.ScanCategory
import kotlin.math.roundToInt
import server.Catalog

class VisionStandIn : FalconVision {

    /** Every game's cards are found and hashed alike here, so [game] chooses nothing. */
    override fun findAndHash(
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
    ): Int {
        // The plane may carry row padding: a plane of h rows of rowStride bytes, the last one
        // possibly cut to width.
        val rowStride = if (height > 1) (image.size - width) / (height - 1) else width
        val rotated = rotation == 90 || rotation == 270
        val w = if (rotated) height else width
        val h = if (rotated) width else height
        // Upright luminance, 0..255; rotation is the clockwise turn that makes the frame upright.
        val lum = IntArray(w * h) { i ->
            val x = i % w
            val y = i / w
            val (sx, sy) = when (rotation) {
                90 -> y to height - 1 - x
                180 -> width - 1 - x to height - 1 - y
                270 -> width - 1 - y to x
                else -> x to y
            }
            image[sy * rowStride + sx].toInt() and 0xFF
        }

        val threshold = brightThreshold(lum, w, h) ?: return ScanCategory.NO_MATCH.code
        val rows = longestRun(h) { y -> (0 until w).count { lum[y * w + it] > threshold } }
            ?: return ScanCategory.NO_MATCH.code
        val cols = longestRun(w) { x -> rows.count { lum[it * w + x] > threshold } }
            ?: return ScanCategory.NO_MATCH.code
        val left = cols.first
        val right = cols.last
        val top = rows.first
        val bottom = rows.last
        val boxWidth = right - left + 1
        val boxHeight = bottom - top + 1

        if (left == 0 || top == 0 || right == w - 1 || bottom == h - 1) {
            return ScanCategory.BAD_EDGES_TOUCHING_BORDERS.code
        }
        if (boxWidth < COLUMNS || boxHeight < ROWS || boxWidth * boxHeight * 20 < w * h) {
            return ScanCategory.BAD_EDGES_TOO_SMALL.code
        }
        if (boxWidth * boxHeight * 10 > w * h * 9) {
            return ScanCategory.BAD_EDGES_TOO_LARGE.code
        }
        // A card stands upright, 63 x 88 mm (0.72); anything far from that is not a card.
        val aspect = boxWidth.toDouble() / boxHeight
        if (aspect < 0.6 || aspect > 0.85) {
            return ScanCategory.NO_MATCH.code
        }

        for (r in 0 until ROWS) {
            val y0 = top + boxHeight * r / ROWS
            val y1 = top + boxHeight * (r + 1) / ROWS
            for (c in 0 until COLUMNS) {
                val x0 = left + boxWidth * c / COLUMNS
                val x1 = left + boxWidth * (c + 1) / COLUMNS
                var sum = 0L
                for (y in y0 until y1) for (x in x0 until x1) sum += lum[y * w + x]
                val count = (y1 - y0) * (x1 - x0)
                cardHash[r * COLUMNS + c] = ((sum + count / 2) / count).toInt().toByte()
            }
        }
        topLeftX[0] = left
        topLeftY[0] = top
        topRightX[0] = right
        topRightY[0] = top
        bottomRightX[0] = right
        bottomRightY[0] = bottom
        bottomLeftX[0] = left
        bottomLeftY[0] = bottom
        return ScanCategory.GOOD_MATCH.code
    }

    override fun detailedSimilarity(hash0: ByteArray, hash1: ByteArray): Int {
        val distance = minOf(Catalog.hashDistance(hash0, hash1), Catalog.FULL_SCALE)
        return ((1 - distance / Catalog.FULL_SCALE) * MAX_SIMILARITY).roundToInt()
    }

    /**
     * The least luminance of a card pixel: [MIN_CONTRAST] above the background, the median of the
     * frame's edge pixels, or null if nothing can be that bright.
     */
    private fun brightThreshold(lum: IntArray, w: Int, h: Int): Int? {
        val edge = (0 until w).flatMap { listOf(lum[it], lum[(h - 1) * w + it]) } +
            (0 until h).flatMap { listOf(lum[it * w], lum[it * w + w - 1]) }
        val threshold = edge.sorted()[edge.size / 2] + MIN_CONTRAST
        return if (threshold >= 255) null else threshold
    }

    /** The longest run of indices whose bright count is at least a quarter of the highest count, or null if none is bright. */
    private inline fun longestRun(size: Int, brightCount: (Int) -> Int): IntRange? {
        val counts = IntArray(size) { brightCount(it) }
        val max = counts.maxOrNull() ?: 0
        if (max == 0) return null
        val minCount = maxOf(1, max / 4)
        var best: IntRange? = null
        var start = -1
        for (i in 0..size) {
            val bright = i < size && counts[i] >= minCount
            if (bright && start < 0) start = i
            if (!bright && start >= 0) {
                if (best == null || i - start > best.last - best.first + 1) best = start until i
                start = -1
            }
        }
        return best
    }

    private companion object {
        const val COLUMNS = 10
        const val ROWS = 16
        const val MAX_SIMILARITY = 100000
        /** How much brighter than the background a card's pixels are at least. */
        const val MIN_CONTRAST = 40
    }
}
