package app.screen

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd

/** A text field's editable state, as the edit-collection screen's fields hold it. */
typealias ScreenState = TextFieldState

/** The field's current text. */
val TextFieldState.value: String get() = text.toString()

/** Replaces the field's text, with the cursor after it. */
fun TextFieldState.set(text: String) = setTextAndPlaceCursorAtEnd(text)
