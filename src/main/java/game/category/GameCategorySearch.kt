package game.category

import android.content.res.Resources
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

/**
 * The game choice of the import screens: the [active] game with the games whose name holds the
 * search text, once it has been still for 300 ms (all of them, by name, while it is blank).
 */
@OptIn(FlowPreview::class)
fun gameCategorySelection(active: Flow<GameCategory>, query: Flow<String>, resources: Resources): Flow<GameCategorySelectionState> =
    combine(active, query.debounce(300L)) { game, text ->
        val games = if (text.isBlank()) {
            GameCategory.all.sortedBy { it.name }
        } else {
            GameCategory.all.filter { resources.getString(it.nameRes).contains(text.trim(), ignoreCase = true) }
        }
        GameCategorySelectionState(game, games.toPersistentList())
    }
