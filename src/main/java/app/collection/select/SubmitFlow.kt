/*
 * Carries out the save of the collection picker: builds the product list for the component's
 * action, passes it with the component to LoadSelectedCollectionsCoroutine, then reports the
 * outcome in a dialog. It reads the action, scan-list provider and resources from
 * CollectionComponent and drives its loading flag. On success it clears the scan tab for
 * AddScanListAction, refreshes collections and leaves via goBack.
 */
package app.collection.select

import app.compose.ErrorType
import com.lannotec.lannotec.R
import dialogs.ErrorDialogs
import app.collection3.QuantifiedProduct
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import logging.Logger

internal suspend fun SubmitFlow(viewModel: CollectionComponent) {
    Logger.infoLazy(3) { "onSubmitClick called" }
    val loading = viewModel.loading
    // The loading flag is set before any work. Each early return below clears it again; the
    // success path ends with goBack() instead.
    loading.value = true
    val action = viewModel.action
    // Product-list actions take the picked products from selection(), each with quantity 1;
    // AddScanListAction reads the scan tab's current products once via first(), keeping their
    // quantities.
    val items = when (action) {
        is AddProductsList -> viewModel.selection(action.productsListKey)
        is CopyProductsList -> viewModel.selection(action.productsListKey)
        is CopyScanList -> viewModel.selection(action.productsListKey)
        is MoveProductsList -> viewModel.selection(action.productsListKey)
        is MoveScanList -> viewModel.selection(action.productsListKey)
        is AddScanListAction -> {
            val storage = (viewModel.scanListSourceProvider as ScanListRepositoryFactory).storageFor(ScanningTabObject.INSTANCE).store
            storage.observeProducts().first().map { QuantifiedProduct(it.quantity, it.id, it.sku) }
        }
        else -> null
    }
    // items is null when the selection for the key is missing or the action matches no branch.
    if (items == null) {
        Logger.warningLazy(null, { "Could not map scanned items to the correct model" }, 3)
        val type = ErrorType.ERROR
        val resources = viewModel.resources
        val title = resources.getString(R.string.submit_scan_error_title)
        val message = resources.getString(R.string.submit_scan_error_message)
        ErrorDialogs.showMessage(viewModel, type, title, message)
        loading.value = false
        return
    }
    // coroutineScope suspends until LoadSelectedCollectionsCoroutine and any children it starts
    // finish; a null entry in its result marks a failure.
    val coroutineResult = coroutineScope(LoadSelectedCollectionsCoroutine(viewModel, items))
    // One null fails the whole submit, and the message names the operation that was attempted.
    if (coroutineResult.any { it == null }) {
        val type = ErrorType.ERROR
        val resources = viewModel.resources
        val title = resources.getString(R.string.submit_scan_error_title)
        val message = resources.getString(
            when (action) {
                is AddScanListAction -> R.string.submit_added_scan_list_message
                is AddProductsList -> R.string.submit_added_products_message
                is CopyProductsList, is CopyScanList -> R.string.submit_copied_message
                else -> R.string.submit_moved_message
            }
        )
        ErrorDialogs.showMessage(viewModel, type, title, message)
        loading.value = false
        return
    }
    // The scan tab is cleared only after every result came back non-null.
    if (action is AddScanListAction) {
        (viewModel.scanListSourceProvider as ScanListRepositoryFactory).storageFor(ScanningTabObject.INSTANCE).clearItems()
    }
    viewModel.collectionsSource.refreshCollections()
    val resources = viewModel.resources
    val successTitle = resources.getString(R.string.submit_scan_success_title)
    val successMessage = resources.getString(
        when (action) {
            is AddScanListAction -> R.string.submit_success_added_scan_list
            is AddProductsList -> R.string.submit_success_added_products
            is CopyProductsList, is CopyScanList -> R.string.submit_success_copied
            else -> R.string.submit_success_moved
        }
    )
    // Success also goes through ErrorDialogs, told apart only by ErrorType.SUCCESS.
    ErrorDialogs.showMessage(viewModel, ErrorType.SUCCESS, successTitle, successMessage)
    viewModel.goBack()
}
