package app.collection

import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection4.ErrorAlertHandler
import com.arkivanov.decompose.ComponentContext
import app.compose.NotificationType
import app.notification.showNotification
import app.screen.ScreenState
import analytics.events2.ItemsCountMetric
import analytics.events2.ListDescriptionCharactersCountMetric
import analytics.events2.ListEdited
import analytics.events2.ListName2
import analytics.events2.ListNameCharactersCountMetric
import analytics.events2.AnalyticsTrackerHolder
import app.flow2.collectWithTimeout
import logging.Logger
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.coroutineContext

/**
 * Registers the title, description, CTA and loading children, and updates the collection while
 * showing a notification and logging analytics.
 */
class CollectionsViewModel(
    componentContext: ComponentContext,
    private val collectionId: CollectionId,
    private val collectionsSource: CollectionsSource,
    private val resolveCollectionCreationErrorUseCase: ErrorAlertHandler,
) : BaseAction(componentContext) {

    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    private val titleState = ScreenState()
    private val descriptionState = ScreenState()

    init {
        // Each child gets an initial instance plus a factory; both wrap the same titleState, so
        // rebuilt children keep the user's text.
        registerChild(Title::class, Title(state = titleState)) { Title(state = titleState) }
        registerChild(Description::class, Description(state = descriptionState)) { Description(state = descriptionState) }
        registerChild(CtaState::class, CtaState(isEnabled = false)) { CtaState(isEnabled = false) }
        // The factory reads isLoading at build time, so rebuilt children show the current loading
        // flag instead of the initial false.
        registerChild(LoadingState::class, LoadingState(isShown = false)) { LoadingState(isShown = isLoading.value) }
    }


    suspend fun showCollectionCreationError(collectionId: CollectionId, title: String, description: String) {
        Logger.log(3) {
            "Updating collection $collectionId: title=$title, description=$description"
        }
        // Runs first so the success notification and analytics only happen if the update did not
        // throw.
        collectionsSource.updateCollection(collectionId, title, description)
        val successTitle = resources.getString(2131755133)
        showNotification(NotificationType.SUCCESS, successTitle, resources.getString(2131755134, title))
        // Tracks the screen's titleState and descriptionState values, not the title and
        // description arguments.
        trackCollectionCreated(collectionId, titleState, descriptionState)
    }

    // Falls back to zero items when the collection cannot be loaded.
    suspend fun loadItemCount(collectionId: CollectionId): Int {
        // first throws when no collection matches, so a missing collection also ends in 0.
        val count = try {
            collectionsSource.observeCollections()
                .map { collections -> collections.first { collection -> collection.collectionId == collectionId } }
                .collectWithTimeout()
                .quantity
        } catch (e: Exception) {
            // Rethrows if this coroutine was cancelled, so cancellation is not turned into a count
            // of 0.
            coroutineContext.ensureActive()
            Logger.warningLazy(e) {
                "Exception loadItemCount for collectionId=$collectionId"
            }
            0
        }
        return count
    }

    /**
     * These parameters shadow the fields of the same names.
     */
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
