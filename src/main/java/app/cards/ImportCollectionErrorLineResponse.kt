/*
 * Decoded entry for one failed import line; its code comes from the errorCode key.
 */
package app.cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ImportCollectionErrorLineResponse(
    @SerialName("errorCode")
    val code: String,
    val line: String,
    val lineIndex: Int
)
