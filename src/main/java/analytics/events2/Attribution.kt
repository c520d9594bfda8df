/*
 * Pairs any original object with a name as an EventValue whose value is that same object.
 */
package analytics.events2

data class Attribution(
    val original: Any,
    override val name: String,
) : EventValue(original) {
    override val value get() =
        original

    // Equality and hashing use name and value only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attribution) return false
        return name == other.name && value == other.value
    }

    /**
     * Consistent with equals: for name "a" and original 5 this gives "a".hashCode() * 31 + 5.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + value.hashCode()

    override fun toString(): String {
        return "Attribution(name=$name, value=$value)"
    }
}
