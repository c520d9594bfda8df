package app.util

import app.collection3.ProductKey
import app.scan3.ScannedProduct

/**
 * Passes productId through unchanged and maps sku to variantId.
 */
fun ScannedProduct.toLatLng() : ProductKey {
    return ProductKey(
        productId = productId,
        variantId = sku
    )
}
