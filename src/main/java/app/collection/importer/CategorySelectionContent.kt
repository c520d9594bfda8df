/*
 * Holds a game category selection state as one kind of import configuration.
 */
package app.collection.importer

import game.category.GameCategorySelectionState

internal data class CategorySelectionContent(val gameCategorySelectionState: GameCategorySelectionState) : ImportConfig {
  /**
   * Prints under the short name Content instead of the class name.
   */
  override fun toString(): String = "Content(gameCategorySelectionState=$gameCategorySelectionState)"
}
