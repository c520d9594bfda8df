package app.productdetails2

import app.collection3.ProductId

/**
 * skus is a mutable ArrayList, so changing it alters equals and hashCode.
 */
data class PreferredProductSet(
    val productId: ProductId,
    val setName: String?,
    val skus: ArrayList<Any?>,
)
