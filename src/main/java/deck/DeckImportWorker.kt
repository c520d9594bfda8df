/*
 * Loads products for the given request into the component's deck through the quantity use case.
 * Any failure is logged rather than rethrown, while cancellation still propagates through
 * ensureActive.
 */
package deck

import app.scan.ProductQuantityMessage
import kotlinx.coroutines.ensureActive
import logging.Logger
import model.Provider2

class DeckImportWorker(
    private val viewModel: CollectionComponent,
    private val request: Provider2,
) {
    suspend operator fun invoke() {
        Logger.info() { ProductQuantityMessage(request, 5) }
        
        try {
            viewModel.changeQuantityUseCase.loadProducts(viewModel.deckId, request)
        } catch (e: Exception) {
            kotlin.coroutines.coroutineContext.ensureActive()

            Logger.error(e) { ProductQuantityMessage(request, 6) }
        }
    }
}
