package app.importflow

import game.category.GameCategorySelectionState

// Content holding the game category selection state
public data class GameCategorySelectionContent(
    val gameCategorySelectionState: GameCategorySelectionState,
) : PageIndex {
    /**
     * Labels the type Content, not the class name.
     */
    override fun toString(): String = "Content(gameCategorySelectionState=$gameCategorySelectionState)"
}
