/*
 * Backs the create-deck screen with two text fields and a loading flag. These feed the registered
 * loading and button states. A button tap launches CreateDeckCoroutine, which reads the same
 * fields, calls createDeck and then navigates or moves scanned items. createDeck sends one
 * analytics event before inserting the collection through collectionsSource and one after, and
 * countCollections supplies the total for the second event.
 */
package app.collections.deckcreate

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CreateDeckEvent
import analytics.events2.DeckCreatedEvent
import analytics.events2.DeckName
import analytics.events2.FromScreen
import analytics.events2.ListDescriptionCharactersCountMetric
import analytics.events2.ListNameCharactersCountMetric
import analytics.events2.Screen
import analytics.events2.TotalCollectionsAfterCreation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.DeckId
import app.collection4.CollectionSync
import app.collection4.ErrorAlertHandler as ResolveCollectionCreationErrorUseCase
import app.navigation.CreateCollectionFromScanList
import com.arkivanov.decompose.ComponentContext
import app.navigation.NavigationDestination
import app.ui.text.TextFieldStateWrapper
import categoryusage.CategoryUsageSource
import collection.service.CollectionCategory
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger
import kotlin.coroutines.coroutineContext

class DeckCreationComponent(
    componentContext: ComponentContext,
    val origin: NavigationDestination,
    val collectionsSource: CollectionsSource,
    val moveScannedProductsFromScanListToCollectionUseCase: CollectionSync,
    val resolveCollectionCreationErrorUseCase: ResolveCollectionCreationErrorUseCase,
    val gameCategorySource: CategoryUsageSource,
) : ViewModelBase(componentContext) {

    /**
     * Shared with CreateDeckCoroutine, which sets it true for the whole run and false in finally;
     * it also gates onCtaClick and drives both registered states.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * Read as plain text by CreateDeckCoroutine and observed through snapshotFlow for the button
     * state.
     */
    val titleState = TextFieldStateWrapper(TextFieldState())
    val descriptionState = TextFieldStateWrapper(TextFieldState())

    init {
        // Starts at LoadingState(false) and then mirrors every value of isLoading.
        registerState(LoadingState::class, LoadingState(false)) { isLoading.map(::LoadingState) }
        // Create is enabled while not loading, with a title of 1 to 100 characters and a description of at most 150 (ValidationCoroutine).
        registerState(CtaState::class, CtaState(false)) {
            // combine recomputes the button state whenever loading, title or description changes;
            // snapshotFlow turns Compose text reads into flows.
            combine(isLoading, snapshotFlow { titleState.text }, snapshotFlow { descriptionState.text }, ValidationCoroutine(4, null, 0) as suspend (Boolean, String, String) -> CtaState)
        }
    }

    fun onCtaClick() {
        // Skips launching while isLoading is true, which CreateDeckCoroutine sets for the duration
        // of a creation.
        if (!isLoading.value) launch(CreateDeckCoroutine(this))
    }

    /**
     * Back only dismisses; nothing entered is saved.
     */
    fun onHeaderBackClick() = dismiss()

    /**
     * Lengths are reported untrimmed: for a description of three spaces, collectionsSource
     * receives null, yet both events report a description length of 3.
     */
    suspend fun createDeck(
        title: String,
        description: String,
    ): CollectionId {
        // Sent before the insert, so this event is recorded even when creation then fails.
        AnalyticsTrackerHolder.Instance.trackExperiment(
            CreateDeckEvent.INSTANCE,
            listOf(DeckName(title), ListNameCharactersCountMetric(title.length), ListDescriptionCharactersCountMetric(description.length)),
        )
        Logger.log(3) { "createDeck title=$title description=$description" }

        // A blank description is stored as no description
        val collectionId = DeckId(
            collectionsSource.createCollection(title, description.takeIf { it.isNotBlank() }, CollectionCategory.DECK).value,
        )

        // Taken after createCollection has returned, for the TotalCollectionsAfterCreation metric.
        val collectionCount = countCollections()
        // Reached only after a successful insert; FromScreen separates the scanner origin from
        // every other origin.
        AnalyticsTrackerHolder.Instance.trackExperiment(
            DeckCreatedEvent.INSTANCE,
            listOf(
                DeckName(title),
                ListDescriptionCharactersCountMetric(description.length),
                TotalCollectionsAfterCreation(collectionCount),
                Screen("CreateDeck"),
                when (origin) {
                    is CreateCollectionFromScanList -> FromScreen("ScannerScreen")
                    else -> FromScreen("Collections Toggle")
                },
            ),
        )
        return collectionId
    }

    /**
     * Number of the user's collections, or 0 when they can't be loaded.
     */
    suspend fun countCollections(): Int =
        try {
            // first() takes a single emission of the summary flow and counts that snapshot.
            collectionsSource.getCollectionsSummary().first().size
        } catch (e: Exception) {
            // Lets cancellation propagate instead of turning it into a count of 0.
            coroutineContext.ensureActive()
            Logger.error(e) { "countCollections" }
            0
        }
}
