/*
 * Maps a ProductDetailsResponse field by field into ProductDetails and returns null early unless
 * the reply has both an id and a name. The other fields pass through unchanged or are narrowed
 * with toInt. The formatted and custom attribute groups are optional, and when they are absent
 * their attributes come out null.
 */
package app.util

import app.collection3.ProductAttributes
import app.collection3.ProductDetails
import collection.service.LongIds
import collection.service.ProductDetailsResponse

/** Turns the product-details reply (E15) into the app's ProductDetails. */
object ProductDetailsParser {
    /** Null when the reply lacks the product id or name, the fields ProductDetails requires. */
    fun parse(response: ProductDetailsResponse): ProductDetails? {
        // Either missing field stops the parse with null, even when every other field is present.
        val productId = response.productId ?: return null
        val name = response.productName ?: return null
        // If either group is null, the safe calls below leave each of its attributes null instead
        // of failing. The custom number fills both collectorNumber and productAttributes.number.
        val formatted = response.formattedAttributes
        val custom = response.customAttributes
        // The line id, seller count and listing count go through ?.toInt(), so an absent value
        // stays null. The skus are copied into a new ArrayList, so later changes to the response's
        // list do not reach the result.
        return ProductDetails(
            productId = LongIds(productId.toLong()),
            name = name,
            categoryId = response.productLineId?.toInt(),
            setName = response.setName,
            marketPrice = response.marketPrice,
            medianPrice = response.medianPrice,
            lowestPrice = response.lowestPrice,
            rarityName = response.rarityName,
            setCode = response.setCode,
            collectorNumber = custom?.number,
            condition = response.condition,
            language = response.language,
            printing = response.printing,
            productAttributes = ProductAttributes(
                rarity = formatted?.rarity,
                number = custom?.number,
                cardType = custom?.fullType,
                powerAndToughness = formatted?.powerAndToughness,
                description = custom?.description,
                artist = formatted?.artist,
                specificCardType = custom?.specificCardType,
                hitPoints = custom?.hitPoints,
                stage = custom?.stage,
                attack1 = custom?.attack1,
                attack2 = custom?.attack2,
                attack3 = custom?.attack3,
                attack4 = custom?.attack4,
                weakness = custom?.weakness,
                resistance = custom?.resistance,
                retreatCost = custom?.retreatCost,
            ),
            sellers = response.sellers?.toInt(),
            listings = response.listings?.toInt(),
            productLineName = response.productLineName,
            skus = ArrayList(response.skus),
        )
    }
}
