package app.collections.deckcreate

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CreateDeckEvent
import analytics.events2.DeckCreatedEvent
import analytics.events2.DeckName
import analytics.events2.DeckNameEntered
import analytics.events2.FromScreen
import analytics.events2.Screen
import analytics.properties.createDeckProperties
import analytics.properties.deckCreatedProperties
import app.catalog.emptyCategories
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection4.MoveScannedProductsFromScanListToCollectionUseCase
import app.collection4.ResolveCollectionCreationErrorUseCase
import app.flow2.awaitValue
import app.navigation.CollectionsOrigin
import com.arkivanov.decompose.ComponentContext
import app.navigation.NavigationDestination
import app.navigation.ScannerOrigin
import app.ui.TextFieldState
import categoryusage.CategoryUsageSource
import com.google.firebase.messaging.z_2
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import logging.Logger
import kotlin.coroutines.coroutineContext

/**
 * Backs the deck creation screen. Origin decides whether a new deck is opened or receives the
 * scanned products.
 */
class DeckCreationComponent(
    componentContext: ComponentContext,
    val origin: NavigationDestination,
    val collectionsSource: CollectionsSource,
    val moveScannedProductsFromScanListToCollectionUseCase: MoveScannedProductsFromScanListToCollectionUseCase,
    val resolveCollectionCreationErrorUseCase: ResolveCollectionCreationErrorUseCase,
    gameCategorySource: CategoryUsageSource,
) : ViewModelBase(componentContext) {

    val gameCategoryUsage = z_2(gameCategorySource)

    val isLoading = MutableStateFlow(false)

    val titleState = TextFieldState()
    val descriptionState = TextFieldState()

    /**
     * Each state type gets its own handler. Only CtaState starts creation, and HeaderState
     * dismisses the screen.
     */
    init {
        register(Title::class, Title(titleState)) { }
        register(Description::class, Description(descriptionState)) { }
        register(LoadingState::class, LoadingState(false)) { }
        register(CtaState::class, CtaState(false)) { launch(CreateDeckCoroutine(this)) }
        register(HeaderState::class, Idle) { dismiss() }
        register(GameCategorySearch::class, GameCategorySearch(emptyCategories())) { }
    }

    suspend fun createDeck(
        title: String,
        description: String,
    ): CollectionId {
        // Tracked before the create call, so it is recorded even when creation fails.
        AnalyticsTrackerHolder.Instance.track(
            CreateDeckEvent,
            createDeckProperties(title, description, DeckNameEntered(title)),
        )
        Logger.log(3) { "createDeck title=$title description=$description" }

        // A blank description is stored as no description
        val collectionId = collectionsSource.createCollection(
            title,
            description.takeIf { it.isNotBlank() },
            CollectionId.DeckId::from,
        )

        // Counted after the create call. A failed load gives 0 instead of failing the deck
        // creation.
        val collectionCount = countCollections()
        AnalyticsTrackerHolder.Instance.track(
            DeckCreatedEvent,
            deckCreatedProperties(
                title,
                description,
                collectionCount,
                DeckName(title),
                Screen("CreateDeck"),
                when (origin) {
                    // Analytics label per origin, matching the branches in CreateDeckCoroutine.
                    CollectionsOrigin -> FromScreen("Collections Toggle")
                    ScannerOrigin -> FromScreen("ScannerScreen")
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
            collectionsSource.observeCollections().map { it.collections }.awaitValue().size
        } catch (e: Exception) {
            // Cancellation is rethrown. Any other failure is logged and counted as 0.
            coroutineContext.ensureActive()
            Logger.error(e) { "countCollections" }
            0
        }
}
