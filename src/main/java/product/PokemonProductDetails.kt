package product

import collection.service.LongIds

// Pokemon-specific product detail data
data class PokemonProductDetails(
    val id: LongIds,
    val artist: String?,
    val cardType: String?,
    val hitPoints: String?,
    val stage: String?,
    val attack1: String?,
    val attack2: String?,
    val attack3: String?,
    val attack4: String?,
    val weakness: String?,
    val resistance: String?,
    val retreatCost: String?
) : DetailsType
