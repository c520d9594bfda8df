/*
 * Records use of the given game category with the view model's category source, then clears the
 * search query to an empty string.
 */
package app.collection.importer

import game.category.GameCategory
import kotlinx.coroutines.flow.update
import logging.Logger

class ResetImportAction(private val viewModel: ImportViewModel, private val event: GameCategory) {
   suspend operator fun invoke() {
      Logger.debugLazy { "Recording usage of category $event" }
      viewModel.gameCategorySource.recordCategoryUsage(this.event)
      viewModel.searchQuery.update { "" }
   }
}
