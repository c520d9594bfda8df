/*
 * Backs the edit-collection screen, exposing title and description text states, a save-button
 * state and a loading flag as registered children. showCollectionCreationError writes the edited
 * title and description through CollectionsSource. It then shows a success message and sends a
 * ListEdited analytics event built from the text fields' current text and the collection's item
 * count. titleState and descriptionState are shared by the children and the analytics step, so
 * both work on the same text.
 */
package app.collection

import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection4.ErrorAlertHandler
import com.arkivanov.decompose.ComponentContext
import app.compose.ErrorType
import app.screen.ScreenState
import app.screen.value
import analytics.events2.ItemsCountMetric
import analytics.events2.ListDescriptionCharactersCountMetric
import analytics.events2.ListEdited
import analytics.events2.ListName2
import analytics.events2.ListNameCharactersCountMetric
import analytics.events2.AnalyticsTrackerHolder
import app.flow2.collectWithTimeout
import com.lannotec.lannotec.R
import logging.Logger
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlin.coroutines.coroutineContext

class CollectionsViewModel(
    componentContext: ComponentContext,
    internal val collectionId: CollectionId,
    internal val collectionsSource: CollectionsSource,
    internal val resolveCollectionCreationErrorUseCase: ErrorAlertHandler,
) : BaseAction(componentContext) {

    /**
     * Starts false, so the screen begins in the not-loading state.
     */
    @JvmField internal val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    /**
     * Shared with the Title child and read again by trackCollectionCreated, so analytics sees
     * whatever the user has typed.
     */
    @JvmField internal val titleState = ScreenState()
    @JvmField internal val descriptionState = ScreenState()

    init {
        // Both children wrap the same titleState and descriptionState, so they keep the user's text;
        // the fields are filled once with the collection's current title and description (LoadCollectionDetails).
        // Save is enabled while not loading, with a title of 1 to 24 characters and a description of at most 90 (ValidationCoroutine).
        registerChild(Title::class, Title(state = titleState), LazyFactory(this, 0) as () -> Flow<Title>)
        registerChild(Description::class, Description(state = descriptionState), LazyFactory(this, 1) as () -> Flow<Description>)
        // Starts disabled until the validation rule in the init comment says otherwise.
        registerChild(CtaState::class, CtaState(false), LazyFactory(this, 2) as () -> Flow<CtaState>)
        registerChild(LoadingState::class, LoadingState(false), LazyFactory(this, 3) as () -> Flow<LoadingState>)
    }

    /** Saves the title and description (SaveCollectionDetails), then leaves the screen. */
    fun onEditClick() {
        // Runs the save in a coroutine so the click handler returns at once.
        launch { SaveCollectionDetails(this)() }
    }


    /**
     * Steps run in order: log, update, success message, analytics. If updateCollection throws,
     * neither the message nor the event happens.
     */
    suspend fun showCollectionCreationError(collectionId: CollectionId, title: String, description: String) {
        Logger.log(3) {
            "Updating collection $collectionId: title=$title, description=$description"
        }
        collectionsSource.updateCollection(collectionId, title, description)
        val successTitle = resources.getString(R.string.collection_updated_title)
        // The message text is formatted with the title argument, e.g. "Trip" is inserted into the
        // updated-message string.
        showMessage(ErrorType.SUCCESS, successTitle, resources.getString(R.string.collection_updated_message, title))
        // Passes the screen's states rather than the title and description arguments, so the event
        // reports the fields' current values.
        trackCollectionCreated(collectionId, titleState, descriptionState)
    }

    // Falls back to zero items when the collection cannot be loaded.
    suspend fun loadItemCount(collectionId: CollectionId): Int {
        val count = try {
            // Skips null emissions, picks the collection whose id value matches and reads its
            // quantity. If no collection matches, first throws and the catch returns 0.
            collectWithTimeout(collectionsSource.getCollections().filterNotNull()
                .map { collections -> collections.first { collection -> collection.id.getValue() == collectionId.getValue() } })
                .quantity
        } catch (e: Exception) {
            // Rethrows if this coroutine was cancelled, so cancellation is not reported as a count
            // of 0.
            coroutineContext.ensureActive()
            Logger.warningLazy(e) {
                "Exception loadItemCount for collectionId=$collectionId"
            }
            0
        }
        return count
    }

    private suspend fun trackCollectionCreated(collectionId: CollectionId, titleState: ScreenState, descriptionState: ScreenState) {
        val count = loadItemCount(collectionId)
        val title = titleState.value
        val description = descriptionState.value

        val properties = listOf(
            ListName2(title),
            ItemsCountMetric(count),
            ListNameCharactersCountMetric(title.length),
            ListDescriptionCharactersCountMetric(description.length)
        )

        AnalyticsTrackerHolder.Instance.trackExperiment(ListEdited, properties)
    }
}
