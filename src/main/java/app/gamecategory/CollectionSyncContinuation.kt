/*
 * Handles a category pick: logs it, records it as used in the repository behind the component's
 * active-category flow, then clears the search query so the list is no longer filtered.
 */
package app.gamecategory

import app.createimport.CategoryMessage
import app.screen.set
import categoryusage.CategoryUsageRepository
import game.category.GameCategory
import logging.Logger

class CollectionSyncContinuation(
    private val component: CollectionImportComponent,
    private val gameCategory: GameCategory
) : suspend () -> Unit {
    override suspend fun invoke() {
        Logger.info(CategoryMessage(gameCategory, 1) as () -> Any?)

        (component.gameCategorySource as CategoryUsageRepository).recordCategoryUsage(gameCategory)
        component.searchQuery.set("")
    }
}
