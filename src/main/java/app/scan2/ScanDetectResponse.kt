/*
 * One detect match; each field defaults to null, so keys missing from the JSON still decode.
 */
package app.scan2

import collection.service.LongIds
import kotlinx.serialization.Serializable

@Serializable
data class ScanDetectResponse(
    val productId: LongIds? = null,
    val confidence: Double? = null,
    val productName: String? = null,
    val side: Int? = null,
)
