/*
 * Draws the scan list bottom sheet inside the given column scope. The header, item event, actions,
 * anchors, list state and every product, selection, search and sheet callback pass straight to
 * ScanListBottomSheet. Only the peek height and the current sheet state are worked out here.
 */
package app.scanner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.bottomsheet.BottomSheetState
import app.bottomsheet.ScanListAnchors
import app.common.ScanListBottomSheetActions
import app.onboarding.ListState
import com.lannotec.lannotec.scan.list.ScanListBottomSheet

/** Content of the scan list bottom sheet layout. */
class ScanListBottomSheetContent(
  private val peekHeightProvider: a0.d_2,
  private val header: HeaderState,
  private val items: ScanListEvent,
  private val actions: ScanListBottomSheetActions,
  private val sheetStateHolder: StateHolder,
  private val sheetAnchors: ScanListAnchors,
  private val listState: ListState,
  private val onDisplayPriceChange: (Any?) -> Unit,
  private val onProductClick: (Any?) -> Unit,
  private val onProductLongClick: (Any?) -> Unit,
  private val onProductSelectionChange: (Any?) -> Unit,
  private val onQuantityChange: (Any?) -> Unit,
  private val onRemoveProduct: (Any?) -> Unit,
  private val onClearListClick: () -> Unit,
  private val onSelectAllClick: () -> Unit,
  private val onExportClick: () -> Unit,
  private val onSheetStateChange: (Any?) -> Unit,
  private val onBreakdownTableClick: (Any?) -> Unit,
  private val onCancelSelectionClick: () -> Unit,
  private val onSearchQueryChange: (Any?) -> Unit,
  private val onDismiss: () -> Unit,
  private val onAddToCollectionClick: (Any?) -> Unit,
  private val bottomSheetState: MutableState<BottomSheetState>,
) {
  @Composable
  fun invoke(scope: ColumnScope) {
    // The provider's result is cast to Number and converted to Float, so a non-numeric value
    // throws ClassCastException during composition.
    val peekHeightDp = (peekHeightProvider.d() as Number).toFloat()
    // Reading .value here subscribes this content to the MutableState, so a sheet state change
    // recomposes it; the local shadows the property of the same name.
    val bottomSheetState = bottomSheetState.value
    // Arguments are positional and must follow ScanListBottomSheet's parameter order; swapping
    // same-typed callbacks such as onProductClick and onProductLongClick would still compile.
    ScanListBottomSheet(
      scope,
      header,
      items,
      actions,
      sheetStateHolder,
      peekHeightDp,
      sheetAnchors,
      bottomSheetState,
      listState,
      onDisplayPriceChange,
      onProductClick,
      onProductLongClick,
      onProductSelectionChange,
      onQuantityChange,
      onRemoveProduct,
      onClearListClick,
      onSelectAllClick,
      onExportClick,
      onSheetStateChange,
      onBreakdownTableClick,
      onCancelSelectionClick,
      onSearchQueryChange,
      onDismiss,
      onAddToCollectionClick,
    )
  }
}
