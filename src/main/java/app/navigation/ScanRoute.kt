/*
 * Navigation entry for scanning that bundles four separate components: the scan screen, product
 * saving, the scan list and the verification level.
 */
package app.navigation

import app.scan.BaseViewModel
import app.scan.ScanComponentBase
import app.scanner.ScanListBase
import scan2.ScanBase

data class ScanRoute(
    val component: ScanComponentBase,
    val saveScanProductsComponent: BaseViewModel,
    val scanListComponent: ScanListBase,
    val scannerVerificationLevelComponent: ScanBase,
) : NavigationBase() {
    /**
     * Lists all four components in declaration order, under the shortened Scan name instead of
     * ScanRoute.
     */
    override fun toString(): String =
        "Scan(component=$component, saveScanProductsComponent=$saveScanProductsComponent, scanListComponent=$scanListComponent" +
            ", scannerVerificationLevelComponent=$scannerVerificationLevelComponent)"
}
