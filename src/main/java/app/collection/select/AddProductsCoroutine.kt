package app.collection.select

import app.collection3.CollectionId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class AddProductsCoroutine(private val state: CollectionComponent, private val collection: CollectionId, private val selection: List<Product>): suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? = try {
        state.applyAction(state.action, collection, selection)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Other failures are logged and return null, so one failing collection leaves the rest
        // running.
        val action = when (state.action) {
            is AddProductsList, AddScanListAction -> "add"
            is CopyProductsList, is CopyScanList -> "copy"
            is MoveProductsList, is MoveScanList -> "move"
        }
        Logger.warning("Failed to $action products to selected collection: $collection", 4, e)
        null
    }
}
