/*
 * Provides two callable handlers that keep MutableState in step with field events.
 * StateChangeHandler lets a set savedState flag absorb one focus event; otherwise it stores and
 * reports the focus. TextChangeHandler stores every TextFieldValue but calls onChange only when
 * the text differs from the last one recorded, so selection-only updates stay silent.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

class StateChangeHandler(
    private val onChange: (Boolean) -> Unit,
    private val savedState: MutableState<Boolean>,
    private val valueState: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // A set flag swallows exactly one focus change and is then cleared.
        if (savedState.value) {
            savedState.value = false
        } else {
            valueState.value = focusState.isFocused
            onChange(focusState.isFocused)
        }
    }
}


class TextChangeHandler(
    val onChange: (String) -> Unit,
    val savedState: MutableState<TextFieldValue?>,
    val valueState: MutableState<String?>,
) : (TextFieldValue) -> Unit {
    override fun invoke(input: TextFieldValue) {
        savedState.value = input
        // A null starting value never equals the text, so the first input always reports, even if
        // it is empty.
        val textUnchanged = valueState.value == input.text
        valueState.value = input.text
        if (!textUnchanged) {
            onChange(input.text)
        }
    }
}
