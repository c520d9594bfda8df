/*
 * A matched card: its product id, confidence and name.
 */
package app.detection

import collection.service.CollectionEntryId

data class DetectedCard(
    val productId: CollectionEntryId,
    val confidence: Double,
    val productName: String
)
