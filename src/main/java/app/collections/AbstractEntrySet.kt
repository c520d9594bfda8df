/*
 * Routes the set's final contains and remove through the overridable containsEntry and removeEntry
 * hooks, where removeEntry defaults to AbstractMutableSet's own removal.
 */
package app.collections

internal abstract class AbstractEntrySet : AbstractMutableSet<Map.Entry<Any?, Any?>>() {
    abstract fun containsEntry(element: Map.Entry<Any?, Any?>): Boolean

    final override fun contains(element: Map.Entry<Any?, Any?>): Boolean {
        return containsEntry(element)
    }

    open fun removeEntry(element: Map.Entry<Any?, Any?>): Boolean = super.remove(element)

    final override fun remove(element: Map.Entry<Any?, Any?>): Boolean {
        return removeEntry(element)
    }
}
