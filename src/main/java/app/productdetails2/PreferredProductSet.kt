/*
 * Holds a product's LongIds, an optional set name and an untyped sku list.
 */
package app.productdetails2

import collection.service.LongIds

data class PreferredProductSet(
    val productId: LongIds,
    val setName: String?,
    val skus: ArrayList<Any?>,
)
