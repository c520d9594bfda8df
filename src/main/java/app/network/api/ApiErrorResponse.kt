package app.network.api

import kotlinx.serialization.Serializable

// Serializable error response from API
@Serializable(with = ApiErrorResponseSerializer::class)
data class ApiErrorResponse(
    val type: String? = null,
    val title: String? = null,
    val status: Int? = null,
    val detail: String? = null,
    val instance: String? = null
)
