/*
 * Wraps the current view mode, printed as ViewMode(...).
 */
package deck

import model.BaseModel

internal data class ViewModeState(val viewMode: BaseModel) {
  override fun toString(): String = "ViewMode(viewMode=$viewMode)"
}
