package app.collection2

import logging.logInfo

class ViewStateLoadLambda(
  private val viewModel: CollectionProductsComponent
) : suspend () -> Unit {

  override suspend operator fun invoke() {
    logInfo { "onCta clicked" }
    // Only Empty reloads and SelectionEnabled deletes the selection; any other state does nothing.
    when (val state = viewModel.loadState.value) {
      PriceHistoryResponseCompanion.Empty -> viewModel.reloadCollection()
      is ProductsViewState.SelectionEnabled -> viewModel.deleteSelectedProducts(state)
    }
  }
}
