/*
 * Calling this object clears the component's markScanTooltipSeen value.
 */
package app.scan

class ClearScansLambda(
    private val viewModel: ScanComponent,
) {

    suspend operator fun invoke() {
        viewModel.markScanTooltipSeen.clear()
    }
}
