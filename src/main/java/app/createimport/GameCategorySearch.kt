/*
 * Wraps the search field's TextFieldState as a distinct registered state type.
 */
package app.createimport

import androidx.compose.foundation.text.input.TextFieldState

data class GameCategorySearch(val state: TextFieldState)
