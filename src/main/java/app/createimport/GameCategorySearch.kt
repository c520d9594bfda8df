package app.createimport

import textinput.ScreenState

/**
 * Holds the category search field's input state for registration as screen state.
 */
data class GameCategorySearch(val state: ScreenState)
