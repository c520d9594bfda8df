/*
 * Records a hash found in a given frame, with its timing values.
 */
package app.camera2

data class CardHashMatch(
    val hash: CardHash,
    val frameIndex: Int,
    val findAndHashMillis: Long,
    val detectionStartMillis: Long,
)
