/*
 * Serializable detect request body; size defaults to 5 and threshold to 80.
 */
package app.scan2

import kotlinx.serialization.Serializable

@Serializable
data class ScanDetectRequest(
    val hashes: List<String>,
    val size: Int = 5,
    val threshold: Int = 80,
)
