/*
 * Replaces the ForProduct selection state with one that ForProduct.withQuantity builds from the
 * old state and the index, and retries compareAndSet until it applies. Errors other than
 * cancellation are only logged.
 */
package app.collection2

import logging.logError
import java.util.concurrent.CancellationException

class PropertySelectionLambda(
  private val viewModel: CollectionProductsComponent,
  private val index: Int
) : suspend () -> Unit {

  override suspend operator fun invoke() {
    try {
      // If the state is not ForProduct, this cast throws, and the catch below logs it without
      // changing the state.
      val state = viewModel.selectionState.value as ForProduct
      val selectionState = viewModel.selectionState
      while (true) {
        val old = selectionState.value
        if (selectionState.compareAndSet(old, ForProduct.withQuantity(old as ForProduct, index))) break
      }
    } catch (t: CancellationException) {
      throw t
    } catch (t: Exception) {
      logError(t) { "Error updating property selection" }
    }
  }
}
