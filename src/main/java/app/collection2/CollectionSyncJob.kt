/*
 * Exports the component's collection to the seller as a suspend job and keeps the busy flag true
 * while the export runs. The flag is raised before the export and lowered in a finally block, so
 * it resets after success, failure and cancellation alike.
 */
package app.collection2

import app.collection3.CollectionRepository
import logging.Logger
import java.util.concurrent.CancellationException

class CollectionSyncJob(private val viewModel: CollectionProductsComponent) : suspend () -> Unit {
    override suspend operator fun invoke() {
        Logger.info { "syncCollection: collectionId=${viewModel.collectionId}" }
        val busyState = viewModel.busyState
        try {
            try {
                // Mark busy for the duration of the sync
                while (true) {
                    val old = busyState.value
                    // The loop reads the value and retries compareAndSet until the write lands
                    // against that same value.
                    if (busyState.compareAndSet(old, true)) break
                }
                (viewModel.collectionsSource as CollectionRepository).exportToSeller(viewModel.collectionId)
                viewModel.showSuccessMessage()
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so it keeps propagating instead of showing the failure
                // message.
                throw ex
            } catch (ex: Exception) {
                Logger.error(ex) { "Error syncing collectionId ${viewModel.collectionId} to seller" }
                viewModel.showFailureMessage()
            }
        } finally {
            while (true) {
                val old = busyState.value
                if (busyState.compareAndSet(old, false)) break
            }
        }
    }
}
