/*
 * Constant "details_version" Property, always "v2", passing 10; all instances are equal.
 */
package analytics.events2

class DetailsVersion : Property(10, "v2", "details_version"){
    override val value get() = "v2"

    override fun equals(other: Any?) = this === other || other is DetailsVersion

    override fun hashCode() = value.hashCode()

    override fun toString() = "DetailsVersion(value=$value)"
}
