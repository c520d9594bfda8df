/*
 * Wraps the bottom sheet's current expand state as one value.
 */
package app.scanner

import app.bottomsheet.ExpandState

data class SheetState(
  val state: ExpandState,
)
