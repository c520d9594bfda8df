package app.model

import kotlinx.serialization.Serializable

/** The search's sort: the field to sort by and its order ("asc" or "desc"). */
@Serializable
data class SortRequest(val field: String, val order: String)
