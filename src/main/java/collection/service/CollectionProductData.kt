/*
 * Carries optional product details, such as name, set, rarity, condition and collector number, as
 * a serializable value.
 */
package collection.service

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input lacking any key still decodes.
 */
@Serializable
data class CollectionProductData(
    val productName: String? = null,
    val setName: String? = null,
    val setNameId: Int? = null,
    val rarity: String? = null,
    val condition: String? = null,
    val printing: String? = null,
    val language: String? = null,
    val collectorNumber: String? = null,
    val categoryId: Int? = null,
    val productLineName: String? = null,
    val setCode: String? = null
)
