package product

import catalog.ProductId

// Pokemon-specific product detail data
data class PokemonProductDetails(
    val id: ProductId,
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
) : ComposerContext
