/*
 * Mutable Int box with a public field, printed with its hex hash.
 */
package collections.persistent

class IntRef
{
    @JvmField
    var element = 0

    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
