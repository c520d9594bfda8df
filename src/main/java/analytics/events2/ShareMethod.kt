/*
 * A share_method Property whose value is always "app". Every instance equals every other, and all
 * share one hash code.
 */
package analytics.events2

class ShareMethod : analytics.events2.Property(2, "app", "share_method") {
    override val value: String
        get() = "app"

    override fun equals(other: Any?): Boolean = this === other || other is ShareMethod

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "ShareMethod(value=$value)"
}
