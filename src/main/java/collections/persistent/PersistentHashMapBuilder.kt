/*
 * Mutable map over a persistent hash trie. Every edit passes the builder to a root node call and
 * replaces root with whatever comes back. put and removeInternal read replacedValue after that
 * call. build wraps the current root in a new immutable map only when root differs from the last
 * built map's root. It then gives the builder a fresh ownership token.
 */
package collections.persistent

import app.collections.ValuesCollection
import app.immutable.MapView
import app.immutable.PersistentHashMap
import app.immutable.TrieNode
import app.internal.IntHolder
import app.internal.OwnershipToken
import app.maps.AbstractMutableMap
import app.runtime.MapKey
import app.runtime.MapValue

class PersistentHashMapBuilder<K : MapKey, V : MapValue>(map: PersistentHashMapImpl<K, V>) : AbstractMutableMap<K, V>()
{
    /**
     * This is the last map given or built. build compares root against its root to detect changes.
     */
    var persistentMap: PersistentHashMapImpl<K, V> = map
    var ownership   = OwnershipToken()
    var root        = this.persistentMap.root

    // every size change also counts as a modification
    override         var size = this.persistentMap.size
        set(value)
        {
            field = value
            modCount++
        }
    /**
     * Only the size setter increments this, so an edit that leaves size unchanged does not count.
     */
    var modCount    = 0

    /**
     * Reset to null before each put or removeInternal, and returned as whatever the node call
     * leaves here.
     */
    var replacedValue: V? = null

    override val keys: MutableSet<K>
        get() = MapView(1, this)

    override val values: MutableCollection<V>
        get() = ValuesCollection(this)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MapView(0, this)

    override fun containsKey(key: K): Boolean
    {
        return hasKey(key)
    }

    override fun containsValue(value: V): Boolean
    {
        return super.containsValue(value)
    }

    fun hasKey(key: K): Boolean
    {
        return root.containsKey(key.hashCode(), 0, key)
    }

    override fun get(key: K): V?
    {
        return lookup(key) as V?
    }

    fun lookup(key: K): Any?
    {
        return this.root.get(key.hashCode(), 0, key)
    }

    override fun getOrDefault(key: K, default: V): V
    {
        return super.getOrDefault(key, default)
    }

    // --------------------------------------- modification operations ---------------------------------------

    override fun put(key: K, value: V): V?
    {
        this.replacedValue = null
        this.root = root.put(key.hashCode(), key, value, 0, this)
        return replacedValue
    }

    override fun putAll(from: Map<out K, V>)
    {
        // A builder argument is built first so its root can be merged directly. Any other map goes
        // through the inherited putAll.
        val otherMap = from as? PersistentHashMap<K, V> ?: (from as? PersistentHashMapBuilder<K, V>)?.build()
        if (otherMap != null)
        {
            val intRef = IntHolder()

            val thisSizeBefore = size
            this.root = root.putAll(otherMap.root, 0, intRef, this)
            // intRef.element is subtracted as keys present in both maps. For example, 5 entries
            // plus 3 with 1 shared gives 7.
            val newSize = thisSizeBefore + otherMap.size - intRef.element
            if (thisSizeBefore != newSize)
            {
                this.size = newSize
            }
        }
        else
        {
            super.putAll(from)
        }
    }

    override fun remove(key: K): V?
    {
        return removeInternal(key)
    }

    override fun remove(key: K, value: V): Boolean
    {
        // Despite the name, this holds the size before removal. The method returns true only if
        // the size changed.
        val intRef = this.size
        // A null result from the node means the trie became empty, so root is reset to the shared
        // empty node.
        this.root = root.removeEntry(key.hashCode(), key, value, 0, this) ?: TrieNode.EMPTY
        return intRef != size
    }

    fun removeInternal(key: K): V?
    {
        this.replacedValue = null
        this.root = root.removeKey(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY
        return replacedValue
    }

    override fun clear()
    {
        this.root = TrieNode.EMPTY
        this.size = 0
    }

    fun build(): PersistentHashMapImpl<K, V>
    {
        val map = persistentMap
        // if despite `modCount` we don't have any actual changes - return the existing object
        val newMap = if (root !== map.root)
        {
            ownership = OwnershipToken()
            PersistentHashMapImpl(root, size).also { persistentMap = it }
        }
        else
        {
            map // не трогаем `ownership`, поэтому `builder.build() === builder.build()`
        }
        return newMap
    }
}
