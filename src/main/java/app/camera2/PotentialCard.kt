/*
 * Pairs a detected card's corners with its hash and timing values, as a CardResult.
 */
package app.camera2

data class PotentialCard(
    val edges: CardEdges,
    val hash: CardHash,
    val findAndHashMillis: Long,
    val detectionStartMillis: Long,
) : CardResult
