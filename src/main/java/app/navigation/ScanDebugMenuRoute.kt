/*
 * Navigation entry holding a BaseScanViewModel, printed under the shortened ScanDebugMenu name.
 */
package app.navigation

import app.camera.BaseScanViewModel

data class ScanDebugMenuRoute(
    val component: BaseScanViewModel
) : NavigationBase() {
    override fun toString(): String = "ScanDebugMenu(component=$component)"
}
