/*
 * Keeps a growing list of matches; its best match is the one with the highest frame index.
 */
package app.camera2

internal class MatchTrack(initialMatch: CardHashMatch) {
    val matches: ArrayList<CardHashMatch> = arrayListOf(initialMatch)

    fun getBestMatch(): CardHashMatch? = this.matches.maxByOrNull { it.frameIndex }
}
