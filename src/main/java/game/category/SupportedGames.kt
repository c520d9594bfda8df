package game.category

import kotlinx.collections.immutable.PersistentList

/** The games an import can read: the featured ones first, then every category. */
data class SupportedGames(
    val featured: PersistentList<GameCategory>,
    val all: PersistentList<GameCategory>,
)
