package app.scan

import app.collection5.ProductItem
import app.pricing.PriceType as ListState

/**
 * A detected card: its [product], which may be `null`, and the [displayPrice] to show for it.
 */
data class DetectedCard(
    val product: ProductItem?,
    val displayPrice: ListState,
)
