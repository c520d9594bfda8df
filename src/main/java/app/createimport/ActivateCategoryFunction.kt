/*
 * Logs the chosen category, records it as used through the component's category source, then
 * clears the search text; the source must be a CategoryUsageRepository, or the cast throws
 * ClassCastException.
 */
package app.createimport

import app.screen.set
import categoryusage.CategoryUsageRepository
import game.category.GameCategory
import logging.Logger

class ActivateCategoryFunction(
    private val component: GameCategoryComponent,
    private val user: GameCategory,
) {
    suspend operator fun invoke() {
        val iGameCategoriesUserActivatedCategory = object : Function0<String?> {
            override fun invoke(): String {
                return "User activated category " + user
            }
        }
        Logger.debugLazy(iGameCategoriesUserActivatedCategory)

        (component.gameCategorySource as CategoryUsageRepository).recordCategoryUsage(this.user)
        // The search text feeds the category section's selection flow, so emptying it resets that
        // section to a blank query.
        component.searchState.set("")
    }
}
