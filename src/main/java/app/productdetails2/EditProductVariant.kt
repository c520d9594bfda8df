/*
 * Carries a product key together with the variant to prefer for it, and prints itself as
 * Edit(...).
 */
package app.productdetails2

import app.collection3.PreferredVariant
import app.collection3.ProductKey

data class EditProductVariant(val productKey: ProductKey,val preferredProductVariant: PreferredVariant) : Anomaly {
  override fun toString(): String = "Edit(productKey=$productKey, preferredProductVariant=$preferredProductVariant)"
}
