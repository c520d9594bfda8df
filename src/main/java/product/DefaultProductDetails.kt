package product

import app.collection3.MtgLegality
import collection.service.LongIds
import kotlinx.collections.immutable.ImmutableList

// Default product detail data
data class DefaultProductDetails(
    val name: String,
    val id: LongIds,
    val rarity: String?,
    val number: String?,
    val cardType: String?,
    val manaCost: ImmutableList<MtgLegality>,
    val description: String?,
    val artist: String?
) : DetailsType
