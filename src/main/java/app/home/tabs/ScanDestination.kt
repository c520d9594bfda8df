/*
 * Bundles four scan components into one page source. Only the first, component, is returned by
 * createSource. The other three are carried along, take part in data-class equality and appear in
 * toString.
 */
package app.home.tabs

import app.scan.BaseViewModel
import app.scan.ScanBaseViewModel
import app.scanner.ScanListBase
import app.navigation.DelegatingComponentContext
import scan2.ScanBase

internal data class ScanDestination(
    val component: ScanBaseViewModel,
    val scanListComponent: ScanListBase,
    val saveScannedProductsComponent: BaseViewModel,
    val scannerVerificationLevelComponent: ScanBase
) : PageSource() {
    override fun createSource(): DelegatingComponentContext {
        return component
    }

    override fun toString(): String =
        "Scan(component=$component, scanListComponent=$scanListComponent, saveScannedProductsComponent=$saveScannedProductsComponent, scannerVerificationLevelComponent=$scannerVerificationLevelComponent)"
}
