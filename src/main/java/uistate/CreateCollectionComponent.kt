package uistate

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import app.collection3.CollectionsSource
import app.collections.deckcreate.ValidationCoroutine
import app.compose.ErrorType
import app.ui.text.TextFieldStateWrapper
import com.arkivanov.decompose.ComponentContext
import com.lannotec.lannotec.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * The create-collection screen (CreateCollection2): a title and a description; create sends them as
 * the new list (CreateCollectionRequest) and, once the collections are refreshed, goes back.
 */
class CreateCollectionComponent(
    componentContext: ComponentContext,
    private val collectionsSource: CollectionsSource,
) : BaseStateViewModel(componentContext) {

    private val isLoading = MutableStateFlow(false)

    val titleState = TextFieldStateWrapper(TextFieldState())
    val descriptionState = TextFieldStateWrapper(TextFieldState())

    init {
        // Create is enabled while not loading, with a name of 1 to 24 characters and a description of at most 90 (ValidationCoroutine).
        registerState(CtaState::class, CtaState(false)) {
            combine(isLoading, snapshotFlow { titleState.text }, snapshotFlow { descriptionState.text }, ValidationCoroutine(4, null, 1) as suspend (Boolean, String, String) -> CtaState)
        }
        registerState(LoadingState::class, LoadingState(false)) { isLoading.map(::LoadingState) }
    }

    fun onCreateClick() {
        val title = titleState.text.trim()
        // The screen's own check: a blank title creates nothing.
        if (title.isBlank() || isLoading.value) return
        val description = descriptionState.text.trim()
        launch {
            try {
                isLoading.value = true
                collectionsSource.createCollection(title, description.ifBlank { null })
                goBack()
            } catch (e: Exception) {
                coroutineContext.ensureActive()
                Logger.error("Creating collection $title failed", e)
                showMessage(
                    ErrorType.ERROR,
                    resources.getString(R.string.collection_picker_error_title),
                    resources.getString(R.string.collection_refresh_error_message),
                )
            } finally {
                isLoading.value = false
            }
        }
    }
}
