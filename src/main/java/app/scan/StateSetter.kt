/*
 * Stores an incoming value into a Compose MutableState, and the integer kind chooses how the value
 * is cast or wrapped first. Each instance is a one-argument callback, so its kind fixes one
 * conversion for the state it holds. The kind is read on every call and never reassigned. An
 * argument of the wrong type fails with ClassCastException at the cast.
 */
package app.scan

import android.util.Size
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.collections2.CollectionIndex
import app.collections2.CollectionKey
import app.collections2.ListActions
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.ListId
import app.collection3.ProductKey
import game.category.GameCategory
import app.products.ProductItem
import app.collection5.ProductItemMenuData
import app.products.toDimensions
import app.flow2.ScrollDirection
import app.collection2.SelectedState

/**
 * Kinds outside 0..28 take the else branch and store the argument unchanged, the same as kinds 7
 * and 22.
 */
class StateSetter(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.value = p1 as ListEntry
            1 -> state.value = p1 as ListEntry
            2 -> {
                val item = p1 as ProductItem
                // Stores the product's dimensions plus its details, not the ProductItem itself.
                state.value = ProductItemCard(item.toDimensions(), item.details)
            }
            3 -> state.value = QuantityPicker(p1 as Int)
            4 -> state.value = ProductMenuState(p1 as ProductItemMenuData)
            5 -> state.value = ProductSelected(p1 as ProductKey)
            6 -> {
                val intSize = p1 as IntSize
                // Converts the Compose IntSize into android.util.Size, so IntSize(320, 240) stores
                // Size(320, 240).
                state.value = Size(intSize.width, intSize.height)
            }
            7 -> state.value = p1
            8 -> state.value = p1 as WebView
            9 -> state.value = EntryVariant(p1 as String)
            10 -> state.value = EntryCondition(p1 as String)
            11 -> state.value = EntryLanguage(p1 as String)
            // The first declared ScrollDirection constant stores true and the second stores false;
            // any later constant throws.
            12 -> state.value = when ((p1 as ScrollDirection).ordinal) {
                0 -> true
                1 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            13 -> state.value = p1 as Boolean
            14 -> state.value = p1 as GameCategory
            15 -> state.value = p1 as GameCategory
            16 -> state.value = (p1 as e1.B_2).b()
            17 -> state.value = p1 as Boolean
            18 -> state.value = ListActions(p1 as ListId)
            19 -> state.value = CollectionKey(p1 as ListId)
            20 -> state.value = CollectionIndex(p1 as Int)
            21 -> state.value = p1 as IntSize
            22 -> state.value = p1
            23 -> state.value = p1 as IntSize
            24 -> state.value = p1 as Boolean
            // Kinds 25 and 26 ignore the argument and always reset the state to false.
            25 -> state.value = false
            26 -> state.value = false
            27 -> state.value = SelectedState(p1 as Int)
            28 -> state.value = p1 as Boolean
            else -> state.value = p1
        }
    }
}
