/*
 * Forwards all four arguments unchanged to refreshItemInternal, and loadState passes the new
 * product key as productSet.
 */
package app.productdetails2

import app.collection3.PreferredVariant
import app.collection3.ProductKey

internal suspend fun ProductViewModel.refreshItem(
  productId: ProductKey,
  productSet: ProductKey,
  variant: PreferredVariant,
  index: Int
) {
  refreshItemInternal(productId, productSet, variant, index)
}
