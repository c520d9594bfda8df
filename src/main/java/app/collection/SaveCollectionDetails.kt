package app.collection

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

internal class SaveCollectionDetails(private val f: FeatureOwner) {

    suspend operator fun invoke(){
        val title = f.titleState.value
        val description = f.descriptionState.value
        try {
            f.isLoading.update { true }
            f.showCollectionCreationError(collectionId = f.collectionId, name = title, description = description)
            f.onSaved()
        } catch (exception:Exception){
            // Rethrows when cancelled, so cancellation is not shown as an error alert.
            currentCoroutineContext().ensureActive()
            f.resolveCreationError.showErrorAlert(exception = exception)
        }
        finally {
            // Runs on success, error and cancellation, so loading never stays on.
            f.isLoading.update { false }
        }
    }

}
