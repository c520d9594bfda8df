package deck

import analytics.events2.AnalyticsTrackerHolder
import analytics.DeckFormat
import analytics.DeckId as DeckIdEvent
import analytics.DeckName
import analytics.events2.DeckViewed
import analytics.events2.Destination
import analytics.events2.EntryMethod
import analytics.events2.MainboardCount
import analytics.events2.MultiSelectEnteredEvent
import analytics.events2.MultiSelectItemSelectedEvent
import analytics.events2.MultiSelectMoveTappedEvent
import analytics.events2.MultiSelectRemoveTappedEvent
import analytics.events2.MultiSelectShareTappedEvent
import analytics.PressType
import analytics.events2.ProductLine
import analytics.events2.Screen
import analytics.events2.SelectedCount
import analytics.events2.SideboardCount
import analytics.events2.SortTypeSelected
import analytics.events2.TotalMarketValue
import analytics.events2.ViewType
import cards.toSelectionKey
import app.collection3.CollectionsSource
import collection.DeckId
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.doOnCreate
import app.collection.export.ExportCollectionUseCase
import flows.collectWithTimeout
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import mana.ManaSymbols
import selection.DeckState
import ui.paging.ItemSortOrder
import tracking.sortOrderValue
import tracking.viewModeValue
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.DeleteCollectionProductsUseCase
import usecase.UpsertCollectionProductPropertiesUseCase
import viewmode.DefaultViewMode
import viewmode.ViewMode

/**
 * Exposes deck state as separate child flows for the UI. `state` holds the multi-select selection,
 * where Loaded means selection mode is on.
 */
class CollectionComponent(
    componentContext: ComponentContext,
    internal val deckId: DeckId,
    private val collectionsSource: CollectionsSource,
    internal val productsSource: ProductsSource,
    private val productVariantsSource: ProductVariantsSource,
    private val manaSymbolParser: ManaSymbols,
    private val changeCollectionProductQuantityUseCase: ChangeCollectionProductQuantityUseCase,
    private val upsertCollectionProductPropertiesUseCase: UpsertCollectionProductPropertiesUseCase,
    private val deleteCollectionProductsUseCase: DeleteCollectionProductsUseCase,
    internal val exportCollectionUseCase: ExportCollectionUseCase
) : DeckSuspendBase(componentContext) {
    var text: String? = null

    private val titleStateFlow = MutableStateFlow("")
    private val cardsFlow = MutableSharedFlow<DeckCards>(replay = 1)
    /**
     * Starts on the first ItemSortOrder entry, matching the SortState registered below.
     */
    private val sortStateFlow = MutableStateFlow(ItemSortOrder.entries.first())
    private val viewModeStateFlow = MutableStateFlow<ViewMode>(DefaultViewMode)
    private val isSharingAvailable = MutableStateFlow(false)

    val state = MutableStateFlow<DeckState>(DeckState.Empty)
    private val actionStateFlow = MutableStateFlow<ActionState>(ActionState.Idle)

    init {
        val lifecycle = componentContext.lifecycle
        // isOneTime makes the view event fire on the first creation only.
        lifecycle.doOnCreate(isOneTime = true) {
            scope.launch { trackDeckViewed() }
        }

        registerChild(ShareState::class, ShareState(false)) {
            isSharingAvailable.map(::ShareState)
        }

        registerChild(
            DeckHeader::class,
            DeckHeader(deckId, "", null, persistentListOf(), 0, null)
        ) {
            titleStateFlow.map { title -> DeckHeader(deckId, title, null, persistentListOf(), 0, null) }
        }

        registerChild(DeckCards::class, DeckCards(persistentListOf(), persistentListOf())) {
            // Replay 1 keeps the latest DeckCards for late collectors, including `first()` in
            // trackDeckViewed.
            cardsFlow
        }

        registerChild(
            SortState::class,
            SortState(ItemSortOrder.entries.toPersistentList(), ItemSortOrder.entries.first())
        ) {
            // Every SortState lists all sort orders and changes only the selected one.
            sortStateFlow.map { SortState(ItemSortOrder.entries.toPersistentList(), it) }
        }

        registerChild(ViewModeState::class, ViewModeState(DefaultViewMode)) {
            viewModeStateFlow.map(::ViewModeState)
        }

        registerChild(ActionState::class, ActionState.Idle) {
            actionStateFlow
        }

        // emptyFlow never emits, so no SelectionBarState follows the one passed here.
        registerChild(SelectionBarState::class, SelectionBarState.Hidden) {
            emptyFlow()
        }
    }

    /**
     * Products match when their selection key is in the set. The selection clears only after the
     * delete succeeds. On failure the error is logged and selection mode stays on.
     */
    internal suspend fun removeProducts(collectionProductIdSet: Set<String>) {
        try {
            val collectionProducts = productsSource.products(deckId)
                .map { it.orEmpty() }
                .map { products -> products.filter { it.toSelectionKey() in collectionProductIdSet } }
                .collectWithTimeout()
            deleteCollectionProductsUseCase.delete(deckId, collectionProducts)
            state.update { DeckState.Empty }
        } catch (ex: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not logged as a failed
            // removal.
            currentCoroutineContext().ensureActive()
            Logger.error(ex) { "Failed to remove the selected cards from deck ${deckId.value}" }
        }
    }

    internal fun sendCardCount(count: Int) {
        val list = listOf(
            Screen("DeckCardsListScreen"),
            DeckIdEvent(deckId.value),
            SelectedCount(count)
        )
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectItemSelectedEvent,
            list
        )
    }

    /**
     * `name` is recorded as the move destination.
     */
    internal fun sendCardUpdate(count: Int, name: String) {
        val list = listOf(
            Screen("DeckCardsListScreen"),
            DeckIdEvent(deckId.value),
            SelectedCount(count),
            Destination(name)
        )
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectMoveTappedEvent,
            list
        )
    }

    internal fun sendCardRemoved(count: Int) {
        val list = listOf(
            Screen("DeckCardsListScreen"),
            DeckIdEvent(deckId.value),
            SelectedCount(count)
        )
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectRemoveTappedEvent,
            list
        )
    }

    internal fun sendShareTapped(count: Int) {
        val list = listOf(
            Screen("DeckCardsListScreen"),
            DeckIdEvent(deckId.value),
            SelectedCount(count)
        )
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectShareTappedEvent,
            list
        )
    }

    private suspend fun trackDeckViewed() {
        // A timeout gives null and is reported below as "not found", not as a load error.
        val collection = try {
            collectionsSource.collections()
                .filterNotNull()
                .map { collections -> collections.firstOrNull { it.id == deckId } }
                .collectWithTimeout(onTimeout = { null })
        } catch (ex: Exception) {
            Logger.error(ex) { "Failed to load deck ${deckId.value}" }
            return
        }
        if (collection == null) {
            Logger.warn { "Deck ${deckId.value} not found" }
            return
        }
        // Reads the cards only after the deck is found, so a missing deck sends no event.
        val products = productsSource.products(deckId)
            .map { it.orEmpty() }
            .collectWithTimeout()
        // Suspends until cardsFlow has a value.
        val cards = cardsFlow.first()

        // The product line comes from the first product only. With no products it is empty, and
        // listOfNotNull then drops the ProductLine entry.
        val productLine = products.firstOrNull()?.productLine ?: ""
        // sum of quantity times market price, missing prices count as zero
        var totalMarketValue = 0.0
        // For example, 3 copies at 2.5 plus 2 unpriced copies give 7.5.
        for (product in products) {
            totalMarketValue += product.quantity * (product.marketPrice ?: 0.0)
        }
        val list = listOfNotNull(
            Screen("DeckCardsListScreen"),
            productLine.ifEmpty { null }?.let { ProductLine(it) },
            DeckIdEvent(deckId.value),
            DeckName(collection.name),
            DeckFormat(collection.format),
            TotalMarketValue(totalMarketValue),
            MainboardCount(cards.main.size),
            SideboardCount(cards.side.size),
            ViewType(viewModeValue(viewModeStateFlow.value)),
            SortTypeSelected(sortOrderValue(sortStateFlow.value))
        )
        AnalyticsTrackerHolder.Instance.trackExperiment(
            DeckViewed,
            list
        )
    }

    override fun onBack() {
        // While cards are selected, back leaves selection mode instead of navigating away.
        if (state.value is DeckState.Loaded) {
            prepare()
        } else {
            super.onBack()
        }
    }

    override fun prepare() {
        Logger.debug { "Leaving selection mode" }
        state.update { DeckState.Empty }
    }

    fun onButtonPressed(kind: PressType) {
        // This `when` has no else branch, so a new PressType will not compile until it gets a
        // label.
        val str: String = when (kind) {
            PressType.BUTTON -> "button"
            PressType.LONG_PRESS -> "long_press"
        }
        val list = listOf(
            Screen("DeckCardsListScreen"),
            DeckIdEvent(deckId.value),
            EntryMethod(str)
        )
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectEnteredEvent,
            list
        )
    }
}
