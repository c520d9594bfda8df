/*
 * Single-argument callback that casts the new value to the type its kind expects, then forwards it
 * to callback and writes state. Both the order of these two steps and the value stored depend on
 * kind. Most String kinds and kind 2 store the value first, so callback already sees it. The other
 * kinds call back first, then store either a fixed value or, for the fallback, the same String.
 */
package app.cache

import androidx.compose.runtime.MutableState
import game.category.GameCategory
import app.onboarding.ListState
import app.search.LongIds
import app.search.SearchSort
import app.ui.paging.SortOrder
import kotlin.Unit

class ValueChangeHandler(
    @JvmField val callback: (Any?) -> Unit,
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 5, 6, 11 and 1 hand the choice to callback and then reset state to null.
            5 -> {
                val new = p1 as GameCategory
                (callback)(new)
                (state).value = null
            }

            // Kind 2 keeps the chosen game in state, setting it before callback runs.
            2 -> {
                val new = p1 as GameCategory
                (state).value = new
                (callback)(new)
            }

            // Kinds 15, 10, 14, 13, 8, 0, 9, 7 and 3 all store the text before calling back. A
            // null or non-String argument fails the cast before either step.
            15 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            10 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            14 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            13 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            6 -> {
                val new = p1 as GameCategory
                (callback)(new)
                (state).value = null
            }

            // Kind 4 sets state to false after the callback.
            4 -> {
                val new = p1 as ListState
                (callback)(new)
                (state).value = false
            }

            8 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            0 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            9 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            11 -> {
                val new = p1 as SearchSort
                (callback)(new)
                (state).value = null
            }

            // Kind 12 accepts a null LongIds and sets state to true after the callback.
            12 -> {
                val new = p1 as LongIds?
                (callback)(new)
                (state).value = true
            }

            1 -> {
                val new = p1 as SortOrder
                (callback)(new)
                (state).value = null
            }

            7 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            3 -> {
                val s = p1 as String
                (state).value = s
                (callback)(s)
            }

            else -> {
                // Any other kind, for example 16, also takes a String but calls back before
                // storing it, so callback still sees the previous state value.
                val s = p1 as String
                (callback)(s)
                (state).value = s
            }
        }
    }
}
