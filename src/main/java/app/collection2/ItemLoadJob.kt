/*
 * Removes the product found for a key from the current collection, then refreshes the collections
 * repository. An error during removal or refresh is logged and shown as an error message with a
 * details label, and cancellation is rethrown.
 */
package app.collection2

import app.collection3.CollectionRepository
import app.collection3.ProductKey
import app.compose.ErrorType
import com.lannotec.lannotec.R
import logging.Logger
import java.util.concurrent.CancellationException

class ItemLoadJob(
  private val viewModel: CollectionProductsComponent,
  private val request: ProductKey
) : suspend () -> Unit {

  override suspend operator fun invoke() {
    Logger.info { "launchProductImport: scanResult=$request" }
    // With no product for the key, show the failure message and return before touching either
    // repository.
    val collection = viewModel.findProduct(request) ?: run {
      viewModel.showFailureMessage()
      return
    }

    try {
      // Removal uses the found entry's collectionEntryId, not the lookup key, and the refresh runs
      // only after removal succeeds.
      viewModel.productsSource.removeItem(
          viewModel.collectionId,
          collection.collectionEntryId.value
      )
      (viewModel.collectionsSource as CollectionRepository).refreshCollections()
    } catch (t: CancellationException) {
      throw t
    } catch (t: Exception) {
      Logger.error(t) { "Error moving item to collection: $collection" }
      viewModel.showMessage(
          ErrorType.ERROR,
          viewModel.context.getString(R.string.collection_move_error_message),
          viewModel.context.getString(R.string.details)
      )
    }
  }
}
