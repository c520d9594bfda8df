package game.category

import androidx.annotation.StringRes
import com.lannotec.lannotec.R

/**
 * A trading-card game the app catalogues. [id] is the server's category id (sent as categoryId,
 * stored as ACTIVE_CATEGORY_KEY); [nameRes] is the game's display name.
 */
enum class GameCategory(val id: Int, @StringRes val nameRes: Int) {
    MAGIC(1, R.string.game_category_magic),
    YU_GI_OH(2, R.string.game_category_yu_gi_oh),
    POKEMON(3, R.string.game_category_pokemon),
    POKEMON_JAPAN(4, R.string.game_category_pokemon_japan);

    companion object {
        /** Every game, in declaration order (positions are reported to analytics). */
        val all: List<GameCategory> = entries

        /** The game with this server id, or null when no game has it. */
        fun fromId(id: Int): GameCategory? = entries.firstOrNull { it.id == id }
    }
}
