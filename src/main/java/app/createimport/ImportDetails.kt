/*
 * Wraps the import text field's TextFieldState as its own state type.
 */
package app.createimport

import androidx.compose.foundation.text.input.TextFieldState

data class ImportDetails(val state: TextFieldState)
