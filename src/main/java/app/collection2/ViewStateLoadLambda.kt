package app.collection2

import logging.Logger

class ViewStateLoadLambda(
  private val viewModel: CollectionProductsComponent
) : suspend () -> Unit {

  override suspend operator fun invoke() {
    Logger.info { "onCta clicked" }
    // Only InitialLoadState reloads and SelectionEnabled deletes the selection; any other state does nothing.
    when (val state = viewModel.loadState.value) {
      InitialLoadState -> viewModel.refresh()
      is SelectionEnabled -> viewModel.deleteSelectedProducts(state)
    }
  }
}
