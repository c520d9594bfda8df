/*
 * Keys one price history lookup by product id, variant and range, with equals and hashCode
 * covering all three so equal keys hash alike.
 */
package app.collection3

import collection.service.LongIds

class ProductPriceHistoryKey (val productId: LongIds, val productVariant: ProductVariant, val range: PriceHistoryRange) {
    override fun toString(): String {
        // Prints the label ProductPriceHistoryDataKey rather than the class name.
        return "ProductPriceHistoryDataKey(productId=$productId, productVariant=$productVariant, range=$range)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductPriceHistoryKey) return false

        if (productId != other.productId) return false
        if (productVariant != other.productVariant) return false
        if (range != other.range) return false

        return true
    }

    /**
     * Folds the three field hashes in declaration order, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + productVariant.hashCode()
        result = 31 * result + range.hashCode()
        return result
    }
}
