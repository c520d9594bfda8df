/*
 * Holds one deck row: identity, optional sku, printing details, optional market price, owned
 * quantity and its board location.
 */
package deck

import collection.service.LongIds
import app.collection.sku.ProductSku

data class DeckCard(
    val id: LongIds,
    val sku: ProductSku?,
    val name: String,
    val setCode: String?,
    val collectorNumber: String?,
    val condition: String,
    val language: String,
    val printing: String,
    val rarityName: String,
    val marketPrice: Double?,
    val quantity: Int,
    private val boardLocation: BoardLocation = BoardLocation.MAINBOARD,
) {
    /**
     * boardLocation defaults to MAINBOARD and is private, yet it still takes part in equals and
     * copy.
     */
    enum class BoardLocation { MAINBOARD, SIDEBOARD }
}
