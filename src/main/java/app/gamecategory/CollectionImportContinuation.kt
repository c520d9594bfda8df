/*
 * Runs one import for a CollectionImportComponent, keeping importState true for its duration,
 * closing the screen on success and showing an error alert on failure.
 */
package app.gamecategory

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class CollectionImportContinuation(
    private val component: CollectionImportComponent
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            try {
                component.importState.value = true
                CollectionImportComponent.importToCollection(component, component.collectionId)
                component.finish()
            } catch (ex: Exception) {
                // A cancelled coroutine rethrows here instead of reporting the error
                coroutineContext.ensureActive()
                component.resolveCollectionCreationErrorUseCase.showErrorAlert(ex)
            }
        } finally {
            // Runs on success, failure or cancellation, and retries compareAndSet until it stores
            // false, so the loading state always clears.
            while (true) {
                val value = component.importState.value
                if (component.importState.compareAndSet(value, false)) {
                    break
                }
            }
        }
    }
}
