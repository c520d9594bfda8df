package collection.service

import kotlinx.serialization.Serializable

/**
 * Internal wrapper that decodes a single card found under the key card.
 */
@Serializable
internal data class MagicTheGatheringResult(
    val card: MagicTheGatheringCard
)
