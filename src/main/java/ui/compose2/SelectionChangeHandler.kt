/*
 * Handles a pick from one of three selectors, chosen by kind: 0 for the finish variant, 1 for
 * condition and any other value for language. Each call first publishes a filter change carrying
 * the old and new values. It then writes a fresh wrapper of the new value into the MutableState it
 * shares with SheetContent, which reads that state back on its next render.
 */
package ui.compose2

import androidx.compose.runtime.MutableState
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.search.filter.publishFilterChange

internal class SelectionChangeHandler(
    state: MutableState<*>,
    kind: Int
) : Function1<Any?, Unit> {
    private val kind: Int = kind
    private val state: MutableState<*> = state

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val state = this.state as MutableState<Any?>
        // Example: with kind 1, a state holding an EntryCondition of value A and p1 of value B,
        // the event is Condition, A, B and the state then holds a new EntryCondition(B). An empty
        // state sends an empty previous value. A p1 of another type than the kind expects fails
        // its cast.
        when (kind) {
            0 -> {
                val newValue = (p1 as EntryVariant).value
                val oldValue = (state.value as EntryVariant?)?.value
                publishFilterChange(
                    filterType = "Printing",
                    previousValue = oldValue ?: "",
                    selectedValue = newValue
                )
                state.value = EntryVariant(newValue)
                return
            }

            1 -> {
                val newValue2 = (p1 as EntryCondition).value
                val oldValue2 = (state.value as EntryCondition?)?.value
                publishFilterChange(
                    filterType = "Condition",
                    previousValue = oldValue2 ?: "",
                    selectedValue = newValue2
                )
                state.value = EntryCondition(newValue2)
                return
            }

            else -> {
                val newValue3 = (p1 as EntryLanguage).value
                val oldValue3 = (state.value as EntryLanguage?)?.value
                publishFilterChange(
                    filterType = "Language",
                    previousValue = oldValue3 ?: "",
                    selectedValue = newValue3
                )
                state.value = EntryLanguage(newValue3)
                return
            }
        }
    }
}
