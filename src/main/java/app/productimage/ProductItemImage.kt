package app.productimage

import app.images.ProductId

/**
 * Four URLs for one product: the front at two sizes, the back at two sizes.
 */
data class ProductItemImage(
	val productId: ProductId,
	val frontProductImageUrl: String,
	val frontProductCachedImageUrl: String,
	val backProductSmallImageUrl: String,
	val backProductImageUrl: String
)
