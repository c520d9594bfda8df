/*
 * Carries a product's id and its front and back image URLs at the sizes chosen by
 * ProductImageComponent.
 */
package app.productimage

import collection.service.LongIds

data class ProductItemImage(
	val productId: LongIds,
	val frontProductImageUrl: String,
	val frontProductCachedImageUrl: String,
	val backProductSmallImageUrl: String,
	val backProductImageUrl: String
)
