/*
 * Holds the description field's text state so it can be requested by its own type.
 */
package app.createimport

import androidx.compose.foundation.text.input.TextFieldState

data class Description(val state: TextFieldState)
