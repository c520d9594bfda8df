/*
 * Wraps the game category selection state that this screen shows.
 */
package app.gamecategory

import game.category.GameCategorySelectionState

data class GameCategorySection(
    val section: GameCategorySelectionState,
)
