package collection.service

import kotlinx.serialization.Serializable

/** The search request's settings: only in-stock products, or no price sort, as its callers ask. */
@Serializable
data class SearchSettings(val inStock: Boolean? = null, val sortPrice: Boolean? = null)
