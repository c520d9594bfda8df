/*
 * Shares the selected cards as product links: reports the tap, takes the deck's products whose
 * keys are in the selection, and exports them in the product-link format. A failure is logged, and
 * selection mode ends whether the share succeeds or not.
 */
package deck

import app.cards2.CardListUtils
import app.collection2.key
import app.collection.export.ExportFormat
import app.collection.export.PartialCollectionList
import app.flow2.collectWithTimeout
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.map
import logging.Logger

internal suspend fun CollectionComponent.syncCollectionCoroutine() {
    val value = state.value
    // Sharing needs a selection.
    if (value !is ListStateValue) return
    val selected = value.selectedKeys
    try {
        // The tap is reported before any loading, so it is counted even when the export fails.
        sendShareTapped(selected.size)
        val productsFlow = productsSource.observeItems(deckId)
            .map { it.orEmpty() }
            .map { products -> products.filter { it.key in selected } }
        val productsList = collectWithTimeout(productsFlow)

        exportCollectionUseCase.loadAndExport(
            PartialCollectionList(CardListUtils.toDisplayModels(productsList)),
            ExportFormat.PRODUCT_LINK
        )
    } catch (ex: Exception) {
        // Rethrows when the coroutine was cancelled, so a cancellation is not logged as a failed
        // share.
        currentCoroutineContext().ensureActive()
        Logger.error(ex) {
            "Failed to share the selected cards of deck ${deckId.value}"
        }
    } finally {
        // selection mode ends whatever the outcome
        var current: DeckSelection
        // Retries until Idle is stored, even if the state changed during export.
        do {
            current = state.value
        } while (!state.compareAndSet(current, Idle))
    }
}
