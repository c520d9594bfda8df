/*
 * Turns a one-argument Any callback into an (Any?) -> Unit function and uses callbackType to
 * decide how to treat the value. Type 0 casts the value to GameCategory, type 1 passes a String
 * unchanged, and types 2 and 3 wrap a String in EntryVariant or EntryCondition.
 */
package app.collection5

import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import game.category.GameCategory

class SelectionCallbackAdapter(
    private val callbackType: Int,
    private val callback: (Any) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (callbackType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val category = value as GameCategory
                callback(category)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val id = value as String
                callback(id)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val id = value as String
                callback(EntryVariant(id))
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val id = value as String
                callback(EntryCondition(id))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val id = value as String
                callback(EntryLanguage(id))
            }
        }
    }
}
