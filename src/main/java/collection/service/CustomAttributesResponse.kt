/*
 * Holds a product's free-form text attributes; each field is a nullable String that decodes as
 * null when its key is missing.
 */
package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys cardTypeB and hp fill specificCardType and hitPoints.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.CustomAttributesResponse")
data class CustomAttributesResponse(
    val description: String? = null,
    val fullType: String? = null,
    val number: String? = null,

    @SerialName("cardTypeB") val specificCardType: String? = null,

    @SerialName("hp") val hitPoints: String? = null,
    val stage: String? = null,
    val attack1: String? = null,
    val attack2: String? = null,
    val attack3: String? = null,
    val attack4: String? = null,
    val weakness: String? = null,
    val resistance: String? = null,
    val retreatCost: String? = null,
)
