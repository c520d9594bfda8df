package app.detection

import app.ids.CollectionEntryId

/**
 * For OCR candidates, confidence holds the candidate value times 100.
 */
data class DetectedCard(
    val productId: CollectionEntryId,
    val confidence: Double,
    val productName: String
)
