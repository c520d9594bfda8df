package deck

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.DeckId as DeckIdEvent
import analytics.events2.DeckSection
import analytics.events2.MultiSelectMoveTappedEvent
import analytics.events2.MultiSelectShareTappedEvent
import analytics.events2.MultiSelectRemoveTappedEvent
import analytics.events2.MultiSelectItemSelectedEvent
import analytics.events2.Screen
import analytics.events2.SelectedCount
import app.cache.ToCollection
import app.collection2.EventListUtils
import app.collection.export.ExportCollectionUseCase
import app.collection.select.CopyProductsList
import app.collection.select.MoveProductsList
import app.collection.select.SelectedCollectionsAction
import app.collection3.ProductsListKey
import app.collection3.SelectedProductsSource
import app.navigation.SelectCollections2
import collection.service.CollectionCategory
import app.collection2.key
import app.collection2.matches
import app.collection3.CollectionsSource
import app.collection3.DeckId
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.DeleteCollectionProductsUseCase
import app.collection4.ProductRepository
import app.collection5.ProductItem
import app.collection3.PreferredVariant
import app.collection5.toProductKey
import app.navigation.AddCollectionProduct
import app.navigation.ScreenNavigator
import app.navigation.Scanning
import app.scanmode.CollectionScanMode
import com.arkivanov.decompose.ComponentContext
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.Logger
import model.BaseModel
import model.ListItemCompact
import org.koin.core.context.GlobalContext
import ui.paging.ItemSortOrder

/**
 * Exposes deck state as separate child flows for the UI. `state` holds the multi-select selection,
 * where ListStateValue means selection mode is on.
 */
class CollectionComponent(
    componentContext: ComponentContext,
    internal val deckId: DeckId,
    private val collectionsSource: CollectionsSource,
    internal val productsSource: ProductsSource,
    internal val productVariantsSource: ProductVariantsSource,
    private val changeCollectionProductQuantityUseCase: ChangeCollectionProductQuantityUseCase,
    internal val productRepository: ProductRepository,
    private val deleteCollectionProductsUseCase: DeleteCollectionProductsUseCase,
    private val selectedProductsSource: SelectedProductsSource,
    internal val exportCollectionUseCase: ExportCollectionUseCase,
) : DeckSuspendBase(componentContext) {
    var text: String? = null

    private val titleStateFlow = MutableStateFlow("")
    internal val events = MutableSharedFlow<CardList>(replay = 1)
    /**
     * Starts on the first ItemSortOrder entry, matching the SortState registered below.
     */
    internal val sortOrder = MutableStateFlow(ItemSortOrder.entries.first())
    /** The list's view mode (stored view mode 0, the default), as the card tap reports it. */
    internal val model = MutableStateFlow<BaseModel>(ListItemCompact)
    /** The search field's query; the cards shown match it. */
    internal val query = MutableStateFlow("")
    /** The card that quick edit is open for, with its variants and quantity (DeckResolver). */
    internal val quantityState = MutableStateFlow<SelectionTarget>(NoProductQuantity)
    /** Set while quick edit loads a card's variants or saves its change. */
    internal val syncing = MutableStateFlow(false)

    val state = MutableStateFlow<DeckSelection>(Idle)

    init {
        // The deck's title and its cards follow the collections cache and the deck's products.
        scope.launch {
            collectionsSource.getCollection(deckId).filterNotNull().collect { titleStateFlow.value = it.title }
        }
        // The query is applied once still (SearchDelayCalculator: at once when cleared); the matches come in the chosen sort order.
        scope.launch {
            combine(productsSource.observeItems(deckId), query.debounce(SearchDelayCalculator), sortOrder) { products, query, sort ->
                CardList(EventListUtils.sortProducts(products.filter { it.matches(query) }, sort).toPersistentList(), persistentListOf<Any>())
            }.collect { events.emit(it) }
        }

        registerChild(
            Header::class,
            Header(deckId, "", null, persistentListOf<Any>(), 0, null)
        ) {
            titleStateFlow.map { title -> Header(deckId, title, null, persistentListOf<Any>(), 0, null) }
        }

        registerChild(CardList::class, CardList(persistentListOf<Any>(), persistentListOf<Any>())) {
            // Replay 1 keeps the latest CardList for late collectors.
            events
        }

        registerChild(
            SortState::class,
            SortState(ItemSortOrder.entries.toPersistentList(), ItemSortOrder.entries.first())
        ) {
            // Every SortState lists all sort orders and changes only the selected one.
            sortOrder.map { SortState(ItemSortOrder.entries.toPersistentList(), it) }
        }

        registerChild(ViewModeState::class, ViewModeState(model.value)) { model.map(::ViewModeState) }
        registerChild(SelectionBarState::class, SelectionBarState.Hidden) {
            combine(productsSource.observeItems(deckId), state) { products, selection ->
                if (selection !is ListStateValue) return@combine SelectionBarState.Hidden
                // No DTO carries a board, so every card is on the mainboard: a selection that
                // matches a card can move to the sideboard.
                Visible(selection.selectedKeys.size, BoardMoveOptions(products.any { it.key in selection.selectedKeys }))
            }
        }
    }

    /** The search field's query (DeckActionDispatcher kind 3). */
    fun onSearchQuery(query: String) {
        this.query.value = query
    }

    /** The sort sheet's choice (DeckActionDispatcher kind 4): the cards follow it. */
    fun onSortChanged(sort: ItemSortOrder) {
        sortOrder.value = sort
    }

    /** The view-mode choice (DeckActionDispatcher kind 5): the rows follow it. */
    fun onViewModeChanged(mode: BaseModel) {
        model.value = mode
    }

    /** A tap on a card: opens its details or, while selecting, toggles it (DeckCardToggler). */
    fun onCardClick(card: ProductItem) {
        launch { DeckCardToggler(this, card)() }
    }

    /** A long press starts selection mode with the card; an active selection stays as it is. */
    fun onCardLongClick(card: ProductItem) {
        state.update { it as? ListStateValue ?: ListStateValue(setOf(toProductKey(card))) }
    }

    /** Quick edit of a card: loads its variants (DeckResolver), then the sheet opens. */
    fun onProductQuickEditClick(card: ProductItem) {
        launch { DeckResolver(this, card)() }
    }

    /** The quick-edit sheet's quantity (ProductNameUpdater). */
    fun onQuickEditQuantityChanged(quantity: Int) {
        launch { ProductNameUpdater(quantity, this)() }
    }

    /** The quick-edit sheet's choice: the card takes the best-fitting SKU at the quantity (CardSyncWorker). */
    fun onProductPropertiesSelected(productKey: app.collection3.ProductKey, variant: PreferredVariant, quantity: Int) {
        launch { CardSyncWorker(this, productKey, variant, quantity)() }
    }

    /** Closes the quick-edit sheet. */
    fun onDismissQuickEdit() {
        quantityState.value = NoProductQuantity
    }

    /** The card's quantity picked (QuantityPicker); 0 removes the card from the deck. */
    fun onCardQuantityChange(picker: QuantityPicker) {
        launch { changeCollectionProductQuantityUseCase.changeQuantity(deckId, picker.productKey, picker.quantity) }
    }

    /** Opens the add-products search for this deck. */
    fun onAddCardsClick() {
        Logger.info { "User wants to add new product to the deck with id ${deckId.value}" }
        launch { navigate { openDestination(AddCollectionProduct(ToCollection(deckId))) } }
    }

    /** Opens the scanner for this deck: its scans are added to the deck. */
    fun onAddCardsScan() {
        Logger.info { "User wants to scan and add new product to the deck with id ${deckId.value}" }
        launch { navigate { openDestination(Scanning(CollectionScanMode(deckId))) } }
    }

    /** Removes the selected cards from the deck; selection mode ends once the delete succeeds. */
    fun onRemoveSelectedClick() {
        launch { showCardListCoroutine() }
    }

    /**
     * Products match when their key is in the set. The selection clears only after the
     * delete succeeds. On failure the error is logged and selection mode stays on.
     */
    internal suspend fun removeProducts(keys: Set<app.collection3.ProductKey>) {
        try {
            val products = productsSource.observeItems(deckId).first().filter { it.key in keys }
            deleteCollectionProductsUseCase.delete(deckId, products)
            state.update { Idle }
        } catch (ex: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not logged as a failed
            // removal.
            currentCoroutineContext().ensureActive()
            Logger.error(ex) { "Failed to remove the selected cards from deck ${deckId.value}" }
        }
    }

    /** Selects every card of the deck (LoadCollectionCoroutine). */
    fun onSelectAllClick() {
        launch { loadCollectionCoroutine() }
    }

    /** Moves the selected cards to the decks picked in select-collections. */
    fun onMoveClick() {
        launch { toOtherDeck { MoveProductsList(it, deckId) } }
    }

    /** Copies the selected cards to the decks picked in select-collections. */
    fun onCopyToOtherDeckClick() {
        launch { toOtherDeck { CopyProductsList(it, deckId) } }
    }

    /** Reports the selected cards moved to [board] and leaves selection mode (DeckCountUpdater). */
    fun onMoveToBoardClick(board: DeckCard.BoardLocation) {
        launch { DeckCountUpdater(this, board)() }
    }

    /** Shares the selected cards as product links (SyncCollectionCoroutine). */
    fun onShareClick() {
        launch { syncCollectionCoroutine() }
    }

    /**
     * Saves the selected cards as a products list and opens select-collections with [action] for
     * it; then reports the count under "other_deck" and leaves selection mode.
     */
    private suspend fun toOtherDeck(action: (ProductsListKey) -> SelectedCollectionsAction) {
        val selection = state.value as? ListStateValue ?: return
        val keys = productsSource.observeItems(deckId).first().map { it.key }.filter { it in selection.selectedKeys }
        val listKey = selectedProductsSource.saveSelection(keys)
        navigate { openDestination(SelectCollections2(action(listKey), CollectionCategory.DECK)) }
        sendCardUpdate(selection.selectedKeys.size, "other_deck")
        state.update { Idle }
    }

    internal fun sendCardUpdate(count: Int, zone: String) {
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectMoveTappedEvent.INSTANCE,
            listOf(Screen("DeckCardsListScreen"), DeckIdEvent(deckId.value), SelectedCount(count), DeckSection(zone))
        )
    }

    internal fun sendCardRemoved(count: Int) {
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectRemoveTappedEvent.INSTANCE,
            listOf(Screen("DeckCardsListScreen"), DeckIdEvent(deckId.value), SelectedCount(count))
        )
    }

    internal fun sendShareTapped(count: Int) {
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectShareTappedEvent.INSTANCE,
            listOf(Screen("DeckCardsListScreen"), DeckIdEvent(deckId.value), SelectedCount(count))
        )
    }

    internal fun sendCardCount(count: Int) {
        val list = listOf(
            Screen("DeckCardsListScreen"),
            DeckIdEvent(deckId.value),
            SelectedCount(count)
        )
        AnalyticsTrackerHolder.Instance.trackExperiment(
            MultiSelectItemSelectedEvent.INSTANCE,
            list
        )
    }

    /** Runs [block] on the app's navigator. */
    internal suspend fun navigate(block: suspend ScreenNavigator.() -> Unit) {
        GlobalContext.get().get<ScreenNavigator>().block()
    }

    override fun onBack() {
        // While cards are selected, back leaves selection mode instead of navigating away.
        if (state.value is ListStateValue) {
            prepare()
        } else {
            super.onBack()
        }
    }

    override fun prepare() {
        Logger.debugLazy { "Leaving selection mode" }
        state.update { Idle }
    }
}
