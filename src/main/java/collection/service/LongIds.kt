package collection.service

import kotlinx.serialization.Serializable

/**
 * A product id. As a serializable value class it encodes as the bare number.
 */
@Serializable
@JvmInline
value class LongIds(val id: Long) {
    companion object {
        /** The id as Kotlin prints it in a string template, e.g. "LongIds(id=42)". */
        @JvmStatic fun format(id: Long): String = LongIds(id).toString()
    }
}
