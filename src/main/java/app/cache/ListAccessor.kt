/*
 * Wraps a list as an indexed accessor whose result depends on kind; the secondary constructor
 * fixes kind 8.
 */
package app.cache

import Ec.H
import Ec.N
import Ec.S
import Ec.X
import kotlin.collections.List
import ui.lists.ListOwner

class ListAccessor(
    private val kind: Int,
    private val items: List<*>,
    ) : (Any?) -> Any? {
    constructor(owner: ListOwner, items: List<*>) : this(8, items)
    override fun invoke(it: Any?): Any? =
        when (kind) {
            2 -> (it as List<*>).let { stack -> if (stack.S() == items.N()) stack.X(items.H()) else stack.X(items) }
            // The argument's Int value indexes items, e.g. 2 returns items[2], which must be an
            // Int or the cast throws.
            8 -> items[(it as Number).toInt()] as Int
            else -> {
                items[(it as Number).toInt()]
                null
            }
        }
}
