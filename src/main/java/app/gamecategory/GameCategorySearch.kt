/*
 * Holds the text field state for the game category search input.
 */
package app.gamecategory

import androidx.compose.foundation.text.input.TextFieldState as ScreenState

data class GameCategorySearch(
    val state: ScreenState,
)
