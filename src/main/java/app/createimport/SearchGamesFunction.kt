/*
 * Builds a category selection state for a query: a blank query lists every category sorted,
 * otherwise SearchQueryBuilder filters them. The result is wrapped for the import screen or the
 * category picker, depending on variant.
 */
package app.createimport

import app.categorypicker.CategoryPickerSection
import app.core.PersistentCollections
import app.util.SearchQueryBuilder
import game.category.GameCategory
import game.category.GameCategorySelectionState
import listentry.SortComparator

class SearchGamesFunction(
    private val variant: Int,
) {
    suspend operator fun invoke(activeGameCategory: GameCategory, query: String): Any {
        // A blank query lists every category in sorted order
        val divide = if (query.isBlank()) {
            GameCategory.all.sortedWith(SortComparator(14))
        } else {
            SearchQueryBuilder.build(GameCategory.all, query)
        }

        // The list is converted to a persistent list before it goes into the selection state.
        val observableIdentityList = PersistentCollections.toPersistentList(divide)
        val gameCategorySelectionState = GameCategorySelectionState(activeGameCategory, observableIdentityList)

        // With variant 0 the state goes into a GameCategorySection; any other value, such as 1,
        // wraps it in a CategoryPickerSection.
        return if (variant == 0) {
            GameCategorySection(gameCategorySelectionState)
        } else CategoryPickerSection(gameCategorySelectionState)
    }
}
