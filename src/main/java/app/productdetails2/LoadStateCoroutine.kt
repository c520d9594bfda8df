/*
 * Applies a product selection while busyState is true. If no different product is selected, the
 * item is saved in place. Otherwise the state is fetched for the new product. A merged change asks
 * the user before refreshing, and any other success refreshes at once.
 */
package app.productdetails2

import app.collection3.PreferredVariant
import app.collection3.ProductKey
import app.compose.ButtonStyle
import app.compose.ModalType
import app.compose.TcgModalAction
import app.merge.ChangeResult
import app.merge.ChangeStatus
import app.modal.showModal
import app.product.LongIds
import app.paging.SuccessResult
import kotlinx.coroutines.flow.update

internal suspend fun ProductViewModel.loadState(
  selectedProductId: LongIds?,
  productId: ProductKey,
  variant: PreferredVariant,
  index: Int
) {
  busyState.update { true }
  // For example, a selection that is null or equal to productId.id means no change, and any other
  // id triggers the fetch.
  val productChanged = selectedProductId != null && selectedProductId != productId.id
  if (!productChanged) {
    saveItem(productId, variant, index)
  } else {
    val newProductId = ProductKey(selectedProductId!!)
    // The refresh is wrapped so it can run now, or later from the modal's confirm action through
    // launchEvent.
    val refresh: suspend () -> Unit = { refreshItem(productId, newProductId, variant, index) }
    val result = fetchState(variant, newProductId, index, false)
    if (result is SuccessResult) {
      if ((result.value as ChangeResult).status == ChangeStatus.MERGED) {
        // The product was merged into another one: ask before refreshing.
        val title = resources.getString(2131755726)
        val message = resources.getString(2131755723)
        val confirmAction = TcgModalAction(
          resources.getString(2131755724),
          { launchEvent(refresh) },
          ButtonStyle.PRIMARY
        )
        val cancelAction = TcgModalAction(
          resources.getString(2131755725),
          {},
          ButtonStyle.SECONDARY
        )
        showModal(ModalType.INFORMATION, title, message, confirmAction, cancelAction)
      } else {
        refresh()
      }
    }
    // This check is independent of the branches above, so it also runs when the refresh was left
    // to the modal.
    if (result.valueOrNull() != null) {
      onItemChanged()
    }
  }
  busyState.update { false }
}
