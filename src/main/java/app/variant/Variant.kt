package app.variant

/**
 * Represents a variant value.
 *
 * @param value the string value of a variant
 * @param payload an additional data representation of the variant
 * @param expKey the experiment key associated with the variant
 * @param key the key associated with the variant
 * @param metadata additional metadata of the variant
 */
data class Variant(
    val value: String? = null,
    val payload: Any? = null,
    val expKey: String? = null,
    val key: String? = null,
    val metadata: Map<*, *>? = null
) {
    /**
     * True only when all five fields are null, so a default-constructed Variant() is empty.
     */
    val isEmpty: Boolean
        get() = (key == null && value == null && payload == null && expKey == null && metadata == null)
}
