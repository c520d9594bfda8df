/*
 * Constant "platform" Property, always "Android"; all instances are equal and hash alike.
 */
package analytics.events2

class Platform : Property(3, "Android", "platform") {
    override val value get() = "Android"

    override fun equals(other: Any?) = this === other || other is Platform

    override fun hashCode() = value.hashCode()

    override fun toString() = "Platform(value=$value)"
}
