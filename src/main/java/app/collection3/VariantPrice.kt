/*
 * Pairs a product description with a price that cannot be null.
 */
package app.collection3

import app.ui.productitem.ProductDescription

data class VariantPrice(
    val description: ProductDescription,
    val price: Double
)
