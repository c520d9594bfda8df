package app.productdetails2

import app.cards2.ProductDetailsMapper
import app.collection3.MtgLegality
import app.collection3.ProductDetails
import app.util.ProductDetailsParser
import collection.service.CollectionApi
import collection.service.ProductDetailsResponse
import game.category.GameCategory
import game.mana.ManaSymbolParser
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import logging.Logger
import product.DefaultProductDetails
import product.DetailsType
import product.PokemonProductDetails

/**
 * The product's attribute rows as its game chooses them ([details], null while loading) and, for a
 * Magic card, its legalities and rulings ([mtg]).
 */
data class ProductExtras(val details: DetailsType? = null, val mtg: MtgProductData = MtgProductData(null, null))

/** The default details: the name with the mana cost, the rules text, the artist and the rest of the attributes. */
fun ProductDetails.convertToDefault(manaCosts: List<MtgLegality>) = DefaultProductDetails(
    name = name,
    id = productId,
    rarity = productAttributes.rarity ?: rarityName,
    number = productAttributes.number,
    cardType = productAttributes.cardType,
    manaCost = manaCosts.toImmutableList(),
    description = productAttributes.description,
    artist = productAttributes.artist,
)

/**
 * As ResultMapper's product info: Pokemon cards get the Pokemon details; other games the default
 * ones, with the mana cost, legalities and rulings of the Magic card endpoint for a Magic card
 * (none when that endpoint fails).
 */
internal suspend fun loadProductExtras(response: ProductDetailsResponse, api: CollectionApi, parser: ManaSymbolParser): ProductExtras {
    val product = ProductDetailsParser.parse(response) ?: return ProductExtras()
    val attributes = product.productAttributes
    return when (val category = product.categoryId?.let(GameCategory::fromId)) {
        GameCategory.POKEMON, GameCategory.POKEMON_JAPAN -> ProductExtras(
            PokemonProductDetails(
                product.productId, attributes.artist, attributes.specificCardType, attributes.hitPoints, attributes.stage,
                attributes.attack1, attributes.attack2, attributes.attack3, attributes.attack4,
                attributes.weakness, attributes.resistance, attributes.retreatCost,
            )
        )
        else -> {
            val magic = if (category == GameCategory.MAGIC) {
                try {
                    ProductDetailsMapper.toProductDetails(api.fetchMagicProductDetails(product.productId.id), parser)
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    Logger.error("Error fetching magic product details for product id: ${product.productId.id}", ex)
                    null
                }
            } else {
                null
            }
            ProductExtras(
                product.convertToDefault(magic?.manaCosts.orEmpty()),
                MtgProductData(magic?.legalities?.toImmutableMap(), magic?.rulings?.toImmutableList()),
            )
        }
    }
}
