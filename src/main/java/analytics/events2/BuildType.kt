/*
 * Constant "build_type" Property, always "release"; all instances are equal and hash alike.
 */
package analytics.events2

class BuildType : Property(3, "release", "build_type") {
    override val value get() = "release"

    override fun equals(other: Any?) = this === other || other is BuildType

    override fun hashCode() = value.hashCode()

    override fun toString() = "BuildType(value=$value)"
}
