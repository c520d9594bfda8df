package app.core

import app.collection.sku.ProductSku
import app.collection3.QuantifiedProduct
import app.legacy.card.LegacyUserListCard
import collection.service.LongIds

/** Turns a card of the earlier app version's list database into an item of the collections' bulk add. */
object LegacyCardMapper {
    /**
     * The legacy ProductConditionId is the card's SKU (the exported CSV looks its condition,
     * language and variant up by it); zero or less means none, and the server takes the product's
     * own SKU.
     */
    fun toCollectionProduct(card: LegacyUserListCard): QuantifiedProduct =
        QuantifiedProduct(
            card.quantity,
            LongIds(card.productId),
            card.productConditionId.takeIf { it > 0 }?.let { ProductSku(it.toLong()) },
        )
}
