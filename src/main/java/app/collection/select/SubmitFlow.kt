package app.collection.select

import app.compose.ErrorType
import app.flow2.FlowUtils
import dialogs.ErrorDialogs
import app.settings.ScanningTabObject
import app.util.ProductDetailsParser
import logging.Logger

internal suspend fun SubmitFlow(viewModel: CollectionComponent) {
    Logger.infoLazy(3) { "onSubmitClick called" }
    val loading = viewModel.loading
    val selectedProductsSource = viewModel.selectedProductsSource
    // The loading flag is set before any work. Each early return below clears it again; the
    // success path ends with finish() instead.
    loading.value = true
    val action = viewModel.action
    val items = when (action) {
        is AddProductsList -> selectedProductsSource.getSelection(action.selectionKey)
        is CopyProductsList -> selectedProductsSource.getSelection(action.selectionKey)
        is CopyScanList -> selectedProductsSource.getSelection(action.selectionKey)
        is MoveProductsList -> selectedProductsSource.getSelection(action.selectionKey)
        is MoveScanList -> selectedProductsSource.getSelection(action.selectionKey)
        AddScanListAction -> {
            val storage = viewModel.scanListSourceProvider.sourceFor(ScanningTabObject).store
            val flow = storage.observeItems()
            // The scan list is read from the ScanningTabObject store, not from a selection key,
            // and each entry is converted to a QuantifiedProduct.
            FlowUtils.collectOrDefaultOnTimeoutDefaults(flow).map {
                ProductDetailsParser.toQuantifiedProduct(it)
            }
        }
    }
    // A null selection means there is nothing valid to submit. The user sees an error, and no
    // collection is changed.
    if (items == null) {
        Logger.warningLazy(null, { "Could not map scanned items to the correct model" }, 3)
        val type = ErrorType.ERROR
        val resources = viewModel.resources
        val title = resources.getString(2131755845)
        val message = resources.getString(2131755840)
        ErrorDialogs.showMessage(viewModel, type, title, message)
        loading.value = false
        return
    }
    val coroutineResult = jd.G_2.k(LoadSelectedCollectionsCoroutine(viewModel, items, null))
    // One null in the results fails the whole submit. The scan list is then left uncleared and
    // collections are not refreshed.
    if (coroutineResult.any { it == null }) {
        val type = ErrorType.ERROR
        val resources = viewModel.resources
        val title = resources.getString(2131755845)
        val message = resources.getString(
            when (action) {
                AddScanListAction -> 2131755844
                is AddProductsList -> 2131755841
                is MoveProductsList, is MoveScanList -> 2131755843
                is CopyProductsList, is CopyScanList -> 2131755842
            }
        )
        ErrorDialogs.showMessage(viewModel, type, title, message)
        loading.value = false
        return
    }
    // The scan list is cleared only for AddScanListAction, and only after every collection
    // succeeded.
    if (action is AddScanListAction) {
        viewModel.scanListSourceProvider.sourceFor(ScanningTabObject).clear()
    }
    viewModel.collectionsSource.refreshCollections()
    val resources2 = viewModel.resources
    val successTitle = resources2.getString(2131755851)
    val successMessage = resources2.getString(
        when (action) {
            AddScanListAction -> 2131755850
            is AddProductsList -> 2131755847
            is MoveProductsList, is MoveScanList -> 2131755849
            is CopyProductsList, is CopyScanList -> 2131755848
        }
    )
    ErrorDialogs.showMessage(viewModel, ErrorType.SUCCESS, successTitle, successMessage)
    viewModel.finish()
}
