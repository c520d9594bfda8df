package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of getting MTG products
 *
 * A missing result key decodes as null, so callers must handle it.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.MagicTheGatheringProductDetailsResponse")
internal data class MagicTheGatheringProductDetailsResponse(
    val result: MagicTheGatheringResult? = null,
)
