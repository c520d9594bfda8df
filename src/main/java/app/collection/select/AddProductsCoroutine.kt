/*
 * Runs the chosen add, copy or move action for one target collection and returns its result, or
 * null after logging a warning when it fails. A failing target therefore does not throw to the
 * code that awaits it.
 */
package app.collection.select

import app.collection3.CollectionId
import app.collection3.QuantifiedProduct
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class AddProductsCoroutine(private val state: CollectionComponent, private val collection: CollectionId, private val selection: List<QuantifiedProduct>): suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? = try {
        CollectionComponent.applyAction(state, state.action, collection, selection)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops when its scope is cancelled,
        // because the broader Exception catch below would otherwise swallow it.
        throw e
    } catch (e: Exception) {
        // Any action other than the add and copy types is labelled "move" in the log message.
        val action = when (state.action) {
            is AddProductsList, is AddScanListAction -> "add"
            is CopyProductsList, is CopyScanList -> "copy"
            else -> "move"
        }
        Logger.warning("Failed to $action products to selected collection: $collection", 4, e)
        null
    }
}
