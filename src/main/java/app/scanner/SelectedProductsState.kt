/*
 * Selection mode, holding the set of scanned products currently selected.
 */
package app.scanner

import app.scan3.ScannedProduct

data class SelectedProductsState(
  val selectedProducts: Set<ScannedProduct>,
) : SelectionState {
  override fun toString(): String = "Enabled(selectedProducts=$selectedProducts)"
}
