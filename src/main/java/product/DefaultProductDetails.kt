package product

import catalog.ProductId

// Default product detail data
data class DefaultProductDetails(
    val name: String,
    val id: ProductId,
    val rarity: String?,
    val number: String?,
    val cardType: String?,
    val manaCost: ed.b_2,
    val description: String?,
    val artist: String?
) : ComposerContext
