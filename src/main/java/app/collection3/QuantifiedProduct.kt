/*
 * Pairs a product and an optional sku with a count; the same product and sku at different
 * quantities are unequal.
 */
package app.collection3

import app.collection.sku.ProductSku
import collection.service.LongIds as ProductId

class QuantifiedProduct(val quantity: Int, val productId: ProductId, val sku: ProductSku?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuantifiedProduct) return false

    if (productId != other.productId) return false
    if (sku != other.sku) return false
    if (quantity != other.quantity) return false

    return true
  }

  override fun hashCode(): Int {
    var result = productId.hashCode()
    // The sku enters the hash through its id only, while equality compares whole sku objects; a
    // null sku adds 0.
    result = 31 * result + (sku?.id?.hashCode() ?: 0)
    result = 31 * result + quantity.hashCode()
    return result
  }

  override fun toString(): String {
    return "QuantifiedProduct(productId=$productId, sku=$sku, quantity=$quantity)"
  }
}
