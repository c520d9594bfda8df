package app.collection2

import app.collection3.CollectionRepository
import app.collection3.ProductKey
import app.collection3.WishlistRepository
import app.compose.ErrorType
import logging.logError
import logging.logInfo
import java.util.concurrent.CancellationException

class ItemLoadJob(
  private val viewModel: CollectionProductsComponent,
  private val request: ProductKey
) : suspend () -> Unit {

  override suspend operator fun invoke() {
    logInfo { "launchProductImport: scanResult=$request" }
    // With no collection for the key, show the export error and return before touching either
    // repository.
    val collection = viewModel.fetchCollection(request) ?: run {
      viewModel.showExportError()
      return
    }

    try {
      (viewModel.productsSource as WishlistRepository).removeItem(
          viewModel.collectionId,
          collection.collectionEntryId
      )
      (viewModel.collectionsSource as CollectionRepository).refreshCollections()
    } catch (t: CancellationException) {
      // Rethrown so coroutine cancellation is not reported as a move error.
      throw t
    } catch (t: Exception) {
      // Removal or refresh failure is logged and shown; nothing is retried.
      logError(t) { "Error moving item to collection: $collection" }
      viewModel.showError(
          ErrorType.ERROR,
          viewModel.context.getString(R.string.collection_move_error_message),
          viewModel.context.getString(R.string.details)
      )
    }
  }
}
