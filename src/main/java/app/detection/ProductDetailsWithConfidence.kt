/*
 * Pairs a matched product with its confidence, the context of its scan and a millisecond timing.
 */
package app.detection

import app.collection3.ProductDetails

internal data class ProductDetailsWithConfidence(
    val productDetails: ProductDetails,
    val confidence: Double,
    val scannerContext: ScannerContext,
    val productDetailsApiMillis: Long,
)
