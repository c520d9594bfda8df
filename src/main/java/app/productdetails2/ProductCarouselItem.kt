/*
 * Immutable value for one carousel image, compared field by field.
 */
package app.productdetails2

import collection.service.LongIds as ProductId

data class ProductCarouselItem(
    val productId: ProductId,
    val productImageUrl: String,
    val contentDescription: String,
)
