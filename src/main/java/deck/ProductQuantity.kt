/*
 * Pairs a product key and its variants with a quantity and name as a SelectionTarget; toString
 * labels it ForProduct.
 */
package deck

import app.collection3.ProductKey
import app.collection3.ProductVariants

internal data class ProductQuantity(
    val productKey: ProductKey,
    val variants: ProductVariants,
    val quantity: Int,
    val productName: String,
) : SelectionTarget {
  override fun toString(): String =
      "ForProduct(productKey=$productKey, variants=$variants, quantity=$quantity, productName=$productName)"
}
