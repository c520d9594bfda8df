/*
 * Puts the view model back to Anomaly, signals loadAttempt, and resets safeCardCount to one.
 */
package app.productdetails2

import kotlinx.coroutines.flow.update

internal class ResetLoadStateLambda(
    private val viewModel: ProductViewModel
) {
    suspend operator fun invoke() {
        viewModel.state.update { Anomaly }
        viewModel.loadAttempt.emit(Unit)
        viewModel.safeCardCount.update { 1 }
    }
}
