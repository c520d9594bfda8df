/*
 * Wraps a products refresher as a suspend function that takes a coroutine scope, and each call
 * runs refresh once.
 */
package app.collection2

import kotlinx.coroutines.CoroutineScope
import refresh.ProductsRefresher

class CollectionRefreshLambda(
  private val viewModel: ProductsRefresher
) : suspend (CoroutineScope) -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    viewModel.refresh()
  }
}
