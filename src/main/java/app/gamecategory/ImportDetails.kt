package app.gamecategory

import app.state.ScreenState

/**
 * Wrapper keyed by its own class in stateFor, so it is kept apart from GameCategorySearch.
 */
data class ImportDetails(
    val state: ScreenState,
)
