/*
 * Holds a language name from serialized data; a missing "name" key decodes to null.
 */
package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.collection.service.LanguageResponse")
data class LanguageResponse(
    @SerialName("name")
    val name: String? = null,
)
