package deck

import cards.toSelectionKey
import export.ExportFormat
import app.collection.export.PartialCollectionList
import flows.collectWithTimeout
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.map
import logging.Logger
import selection.DeckState

internal suspend fun CollectionComponent.syncCollectionCoroutine() {
    val value = state.value
    // Sharing needs a selection, and any state besides Empty or Loaded throws.
    if (value == DeckState.Empty) return
    if (value !is DeckState.Loaded) {
        throw NoWhenBranchMatchedException()
    }
    val selected = value.selected
    try {
        sendShareTapped(selected.size)
        val productsFlow = productsSource.products(deckId)
            .map { it.orEmpty() }
            .map { products -> products.filter { it.toSelectionKey() in selected } }
        val productsList = productsFlow.collectWithTimeout()

        // Exports only the selected products, as product links.
        exportCollectionUseCase.run(
            PartialCollectionList(productsList),
            ExportFormat.PRODUCT_LINK
        )
    } catch (ex: Exception) {
        // Rethrows on cancellation instead of logging it as a share failure.
        currentCoroutineContext().ensureActive()
        Logger.error(ex) {
            "Failed to share the selected cards of deck ${deckId.value}"
        }
    } finally {
        // selection mode ends whatever the outcome
        var current: DeckState
        // Retries until Empty is stored, even if the state changed during export.
        do {
            current = state.value
        } while (!state.compareAndSet(current, DeckState.Empty))
    }
}
