/*
 * Sets the maximum purchasable quantity on the current product selection, logging any failure but
 * rethrowing cancellation.
 */
package app.scan

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun ScanComponent.applyPropertiesSelection(quantity: Int) {
    try {
        val selection = propertiesSelectionState.value as ProductSelection.ForProduct<*>
        propertiesSelectionState.update {
            selection.copy(maxPurchasableQuantity = quantity)
        }
    } catch (error: CancellationException) {
        // Cancellation has to escape here, or the generic catch below would swallow it.
        throw error
    } catch (error: Exception) {
        errorLazy(error) { "Failed to apply properties selection." }
    }
}
