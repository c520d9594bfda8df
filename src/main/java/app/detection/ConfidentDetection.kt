package app.detection

/**
 * Indicates that we are fairly confident the scanned card
 * is the [ProductDetails] pointed to by [productDetailsWithConfidence].
 */
internal data class ConfidentDetection(
    val productDetailsWithConfidence: ProductDetailsWithConfidence
) : DetectionResult
