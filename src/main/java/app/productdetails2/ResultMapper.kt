/*
 * Adapts an upstream flow into UI states and forwards exactly one state per upstream value to the
 * wrapped collector, choosing the conversion from the mode fixed at construction. Modes 0, 1 and 2
 * expect a fetch result, here aliased as ImportSource, while the name CachedResponse aliases
 * app.paging.ImportSource. Each of these modes maps a cached response to a None state, an empty
 * result to a Failed state, and a success to a state built through service calls. Any other mode
 * expects a ProductId and emits the loaded history.
 */
package app.productdetails2

import core.ProductId
import game.category.GameCategory
import kotlinx.coroutines.flow.FlowCollector
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import app.collection3.ProductDetails
import model.ProductSku
import product.PokemonProductDetails
import product.ProductInfo

public class ResultMapper(
    private val collector: FlowCollector<Any?>,
    private val service: ProductDetailsService,
    private val mode: Int,
) : FlowCollector<Any?> {
    
    /**
     * The casts assume the upstream value matches the mode, so a mismatched value throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val pricingState = when (val productResponse = value as ImportSource) {
                    is CachedResponse -> PricingNone
                    is EmptyResult -> PricingFailed
                    is SuccessResult -> {
                        // Only Pair itself is checked at runtime, so wrong element types surface
                        // later, when sku or productId is used.
                        val (sku, productId) = productResponse.value as Pair<ProductSku?, ProductId>
                        // A null sku skips the pricing call entirely and yields PricingNone.
                        sku?.let { service.loadPricing(it, productId.value) }
                            ?.let(::LoadedProduct) ?: PricingNone
                    }
                }
                collector.emit(pricingState)
            }
            1 -> {
                val comparisonState = when (val variantsResponse = value as ImportSource) {
                    is CachedResponse -> VariantComparisonNone
                    is EmptyResult -> VariantComparisonFailed
                    is SuccessResult -> {
                        val (sku, source) = variantsResponse.value as Pair<ProductSku?, List<AddProductState>>
                        // The variants list is passed first and the sku second, and a null sku
                        // yields VariantComparisonNone without calling the service.
                        sku?.let { s -> service.compareVariants(source, s) }
                            ?: VariantComparisonNone
                    }
                }
                collector.emit(comparisonState)
            }
            2 -> {
                val infoState = when (val infoResponse = value as ImportSource) {
                    is CachedResponse -> InfoNone
                    is EmptyResult -> InfoFailed
                    is SuccessResult -> {
                        val productDetails = infoResponse.value as ProductDetails
                        // A null categoryId leaves gameCategory null, which takes the else branch
                        // and produces empty mana costs.
                        val gameCategory = productDetails.categoryId?.let { GameCategory.fromId(it) }
                        val details: ProductInfo = when (gameCategory) {
                            // Both Pokémon categories copy their game-specific attributes into
                            // PokemonProductDetails, and no further service call is made.
                            GameCategory.POKEMON,
                            GameCategory.POKEMON_JAPAN -> PokemonProductDetails(
                                productDetails.productId,
                                productDetails.productAttributes.artist,
                                productDetails.productAttributes.specificCardType,
                                productDetails.productAttributes.hitPoints,
                                productDetails.productAttributes.stage,
                                productDetails.productAttributes.attack1,
                                productDetails.productAttributes.attack2,
                                productDetails.productAttributes.attack3,
                                productDetails.productAttributes.attack4,
                                productDetails.productAttributes.weakness,
                                productDetails.productAttributes.resistance,
                                productDetails.productAttributes.retreatCost
                            )
                            else -> {
                                // Only Magic products carry mana costs
                                val manaCosts = if (gameCategory == GameCategory.MAGIC) {
                                    // This is the only branch that makes a second service call,
                                    // fetching the Magic details to read their mana costs.
                                    service.loadMtgDetails(productDetails.productId).manaCosts
                                } else {
                                    emptyList()
                                }
                                productDetails.convertToDefault(manaCosts)
                            }
                        }
    
                        LoadedState3(details)
                    }
                }
                collector.emit(infoState)
            }
            else -> {
                // Unlike the other modes, the history result is emitted as returned, with no None
                // or Failed mapping.
                val productId = value as ProductId
                collector.emit(service.loadHistory(productId.value))
            }
        }
    }
}
