/*
 * Wraps the Compose text field state holding the collection's description.
 */
package app.collection

import androidx.compose.foundation.text.input.TextFieldState

data class Description(
    val state: TextFieldState
)
