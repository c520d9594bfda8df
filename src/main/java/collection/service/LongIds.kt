package collection.service

import kotlinx.serialization.Serializable

/**
 * A product id. As a serializable value class it encodes as the bare number.
 */
@Serializable
@JvmInline
value class LongIds(val id: Long)
