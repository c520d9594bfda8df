package collection.service

import kotlinx.serialization.Serializable

/**
 * Result of getting MTG products
 */
@Serializable
data class MagicTheGatheringProductDetailsResponse(
    val result: MagicTheGatheringResult? = null
)
