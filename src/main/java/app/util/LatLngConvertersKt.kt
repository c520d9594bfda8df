package app.util

import app.collection3.ProductKey
import app.scan3.ScannedProduct

/**
 * Passes the id through unchanged as productId, and the sku as sku.
 */
fun ScannedProduct.toLatLng() : ProductKey {
    return ProductKey(
        productId = id,
        sku = sku
    )
}
