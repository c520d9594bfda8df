/*
 * Wraps a GameCategorySelectionState as the category section's registered state.
 */
package app.createimport

import game.category.GameCategorySelectionState

data class GameCategorySection(val section: GameCategorySelectionState)
