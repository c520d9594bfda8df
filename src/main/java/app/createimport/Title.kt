/*
 * Wraps the title field's TextFieldState as its own state type.
 */
package app.createimport

import androidx.compose.foundation.text.input.TextFieldState

data class Title(val state: TextFieldState)
