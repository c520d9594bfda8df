package app.detection

/**
 * Indicates that we are _not_ confident enough that the scanned card
 * is the [ProductDetails] in the given [productDetailsWithConfidenceList],
 * but there are plausible candidates.
 */
internal data class PotentialDetections(
    val productDetailsWithConfidenceList: ArrayList<ProductDetailsWithConfidence>
) : DetectionResult
