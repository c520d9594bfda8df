/*
 * Runs one import from the component's current form values: it sets the loading flag, creates the
 * collection and replaces the screen with its products. On failure it sets the refresh flag and
 * shows an error dialog, and it clears loading in every case.
 */
package app.createimport

import app.compose.ErrorType
import com.lannotec.lannotec.R
import dialogs.ErrorDialogs
import dialogs.navigate
import app.navigation.CollectionProducts2
import app.navigation.ReplaceCurrentAction
import app.screen.value
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

class LoadPageFunction(
    private val item: GameCategoryComponent,
) {
    suspend operator fun invoke() {
        // Title and description are read once here, so edits made while the import runs are not
        // used.
        val title = item.titleState.value
        val description = item.collectionsState.value
        try {
            item.isLoading.value = true

            val list = item.createCollection(title, description)

            // The import screen gives way to the new collection's products.
            navigate(ReplaceCurrentAction(CollectionProducts2(list)))
        } catch (platformerror: Exception) {
            // A cancelled coroutine rethrows here instead of showing the error dialog.
            coroutineContext.ensureActive()
            val resources = item.resources
            // This flag is not reset here or on a later success.
            item.isRefreshing.update { true }

            // Error title and message string resources
            ErrorDialogs.showError(
                item,
                ErrorType.ERROR,
                resources.getString(R.string.page_load_error_title),
                resources.getString(R.string.page_load_error_message),
            )
        } finally {
            // Runs after success, failure or cancellation, so the CTA combine can enable the
            // button again.
            item.isLoading.update { false }
        }
    }
}
