/*
 * Holds the text field state for the import details input.
 */
package app.gamecategory

import androidx.compose.foundation.text.input.TextFieldState as ScreenState

data class ImportDetails(
    val state: ScreenState,
)
