/*
 * Internal request body that carries only the useFuzzySearch flag.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
internal data class SearchProductsSettingsRequest(val useFuzzySearch: Boolean)
