package app.collection.importer

import categoryusage.CategoryUsageRepository
import game.category.GameCategory
import kotlinx.coroutines.flow.update
import logging.Logger

class ResetImportAction(private val viewModel: ImportViewModel, private val event: GameCategory) {
   suspend operator fun invoke() {
      Logger.debugLazy { "Recording usage of category $event" }
      (viewModel.categoryUsageSource as CategoryUsageRepository).recordCategoryUsage(this.event)
      // Usage is recorded first, and only then is the search query cleared.
      viewModel.searchQuery.update { "" }
   }
}
