/*
 * Draws the scan list header's price selector from one HeaderState snapshot. Price picks go
 * through a remembered callback, and breakdown-table clicks go straight to onSelect.
 */
package app.scanner

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.callbacks.HeaderPriceCallback
import app.scanner.ProgressFactory
import app.scanheader.PriceSelector

/** Header of the scan list, shown inside an animated visibility block. */
class AnimatedHeaderContent(
  private val header: HeaderState,
  private val onSelect: (Any?) -> Unit,
  private val verticalPadding: Float,
  private val insetsState: State<PaddingValues>
) {
  @Composable
  fun invoke() {
    val placement = ProgressFactory(5)
    // The HeaderPriceCallback is rebuilt only when the header changes by value, because remember
    // compares keys with equals and HeaderState is a data class.
    val onPriceSelect = remember(header) { HeaderPriceCallback(25, header) }
    // Reading insetsState.value during composition makes the header recompose whenever the insets
    // change.
    val modifier = d1.i.a(Modifier.padding(insetsState.value), verticalPadding)
    PriceSelector(
      totalProductsCount = header.totalProductsCount,
      selectedPrice = header.displayPrice,
      availablePrices = header.availablePrices,
      totalPrice = header.totalPrice,
      estimatedBreakdownTablePlacement = placement,
      onPriceSelect = onPriceSelect,
      onBreakdownTableClick = onSelect,
      headerTransition = modifier,
    )
  }
}
