package app.importflow

import androidx.compose.foundation.text.input.TextFieldState as CategorySearchState

// Game category search state during selection
public data class GameCategorySearch(
    val state: CategorySearchState,
)
