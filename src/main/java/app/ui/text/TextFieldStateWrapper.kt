package app.ui.text

import androidx.compose.foundation.text.input.TextFieldState

/** A text field's editable state, with its current text as a String. */
class TextFieldStateWrapper(val state: TextFieldState) {
    val text: String get() = state.text.toString()
}
