/*
 * Reads the edited title and description, submits them with the collection id, and navigates back.
 * The loading flag stays true only while this runs.
 */
package app.collection

import app.screen.value
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

internal class SaveCollectionDetails(private val f: CollectionsViewModel) {

    suspend operator fun invoke(){
        val title = f.titleState.value
        val description = f.descriptionState.value
        try {
            f.isLoading.update { true }
            f.showCollectionCreationError(collectionId = f.collectionId, title = title, description = description)
            f.goBack()
        } catch (exception:Exception){
            // Rethrows if the coroutine was cancelled, so a cancellation is not shown as an error
            // alert.
            currentCoroutineContext().ensureActive()
            f.resolveCollectionCreationErrorUseCase.showErrorAlert(exception = exception)
        }
        finally {
            f.isLoading.update { false }
        }
    }

}
