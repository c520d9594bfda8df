package app.category

import game.category.GameCategory
import kotlinx.collections.immutable.PersistentList

/** The game the scanner is set to, with the games used before it. */
data class CategorySelection(val current: GameCategory, val recent: PersistentList<GameCategory>)
