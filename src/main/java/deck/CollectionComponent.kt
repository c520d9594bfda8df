package deck

import app.collection3.CollectionsSource
import app.collection3.DeckId
import app.collection3.ProductsSource
import com.arkivanov.decompose.ComponentContext
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import ui.paging.ItemSortOrder

/**
 * Exposes deck state as separate child flows for the UI. `state` holds the options sheet showing,
 * or null.
 */
class CollectionComponent(
    componentContext: ComponentContext,
    internal val deckId: DeckId,
    private val collectionsSource: CollectionsSource,
    internal val productsSource: ProductsSource,
) : DeckSuspendBase(componentContext) {
    var text: String? = null

    private val titleStateFlow = MutableStateFlow("")
    private val cardsFlow = MutableSharedFlow<CardList>(replay = 1)
    /**
     * Starts on the first ItemSortOrder entry, matching the SortState registered below.
     */
    private val sortStateFlow = MutableStateFlow(ItemSortOrder.entries.first())

    val state = MutableStateFlow<DeckState?>(null)

    init {
        // The deck's title and its cards follow the collections cache and the deck's products.
        scope.launch {
            collectionsSource.getCollection(deckId).filterNotNull().collect { titleStateFlow.value = it.title }
        }
        scope.launch {
            productsSource.observeItems(deckId).collect { cardsFlow.emit(CardList(it.toPersistentList(), persistentListOf<Any>())) }
        }

        registerChild(
            Header::class,
            Header(deckId, "", null, persistentListOf<Any>(), 0, null)
        ) {
            titleStateFlow.map { title -> Header(deckId, title, null, persistentListOf<Any>(), 0, null) }
        }

        registerChild(CardList::class, CardList(persistentListOf<Any>(), persistentListOf<Any>())) {
            // Replay 1 keeps the latest CardList for late collectors.
            cardsFlow
        }

        registerChild(
            SortState::class,
            SortState(ItemSortOrder.entries.toPersistentList(), ItemSortOrder.entries.first())
        ) {
            // Every SortState lists all sort orders and changes only the selected one.
            sortStateFlow.map { SortState(ItemSortOrder.entries.toPersistentList(), it) }
        }
    }

    override fun onBack() {
        // While a sheet shows, back closes it instead of navigating away.
        if (state.value != null) {
            prepare()
        } else {
            super.onBack()
        }
    }

    override fun prepare() {
        Logger.debugLazy { "Closing the deck options" }
        state.update { null }
    }
}
