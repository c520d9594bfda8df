/*
 * Carries two optional strings, "urlValue" and "value", each left null when its key is absent.
 */
package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.collection.service.SetResponse")
data class SetResponse(
    @SerialName("urlValue")
    val urlValue: String? = null,
    @SerialName("value")
    val value: String? = null,
)
