/*
 * Backs a collection picker screen. It keeps the search query, sort order, loading flag and UI
 * state in state flows, and during construction it seeds per-state handlers and a tooltip flow
 * from them. It also reports import outcomes and collection selections to analytics. The analytics
 * helpers share one lookup path: cardCount and collectionName combine the collections and
 * preferences flows and take the first result under a timeout, and trackingProperties adds product
 * and category details on top.
 */
package app.collections4

import account.user.AuthenticationSource
import account.user.UserSource
import app.analytics.Analytics
import app.analytics.CardCountProperty
import app.analytics.CollectionEventProperty
import app.analytics.CollectionNameProperty
import app.analytics.CollectionSummaryEvent
import app.analytics.ErrorTypeProperty
import app.analytics.GameCategoriesProperty
import app.analytics.ImportToSellerEvent
import app.analytics.ImportToSellerFailedEvent
import app.analytics.NameProperty
import app.analytics.PickerSourceProperty
import app.analytics.ProductIdsProperty
import app.cache.CollectionErrorMessage
import app.cache.LifecycleCallbacks
import app.cache.SearchFlow
import app.cache.SearchQueryCollector
import app.collection.export.ExportCollectionUseCase
import app.collection.prefs.CollectionCategorySource
import app.collection.prefs.PickerTooltipSource
import app.collection.sort.SortOrder
import app.collection3.CollectionId
import app.collection3.CollectionProduct
import app.collection3.CollectionsSource
import app.collection3.ProductsSource
import app.collections.filter.FilteredCollectionsFlow
import app.collections4.ListLoadAction
import app.collections.state.selectionVisibilityOf
import app.combiners.ThreeFlowCombiner
import app.compose.ErrorType
import app.dispatch4.IoDispatcher
import app.flags.FeatureFlagProvider
import app.flow2.firstWithTimeout
import app.flow2.flowOn
import app.flowops.ProductListFlow
import app.flowops.TwoFlowCombiner
import app.lifecycle.TooltipLifecycleCallbacks
import app.migration2.MigrationStep
import app.network.api.Links
import app.search.QueryMatcher
import app.serialization.factory.ImportErrorMapper
import app.serialization.factory.ImportErrorType
import app.share.ClearShareSettingsUseCase
import app.state.FlowStateHandler
import app.text.SafeStringClipper
import auth.signout.SignOutNotifier
import com.arkivanov.decompose.ComponentContext
import game.category.GameCategory
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import logging.Logger
import kotlin.coroutines.coroutineContext

class CollectionPickerComponent(
    componentContext: ComponentContext,
    val collectionsSource: CollectionsSource,
    val productsSource: ProductsSource,
    val userSource: UserSource,
    val collectionCategorySource: CollectionCategorySource,
    val exportCollectionUseCase: ExportCollectionUseCase,
    val collectionMigrationUseCase: MigrationStep,
    val authenticationSource: AuthenticationSource,
    val links: Links,
    val safeStringClipper: SafeStringClipper,
    val importToSellerErrorParser: ImportErrorMapper,
    val signOutUseCase: SignOutNotifier,
    val clearShareSettingsUseCase: ClearShareSettingsUseCase,
    val featureFlagSource: FeatureFlagProvider,
    val collectionPickerTooltipSource: PickerTooltipSource,
    ioDispatcher: IoDispatcher
) : CollectionsViewModelBase(componentContext) {

    var loaded: Boolean = false

    /**
     * Starts empty. collectionsUi passes this flow to SearchQueryCollector, so query changes reach
     * the filtering chain built there.
     */
    val _searchQuery = MutableStateFlow("")

    /**
     * Starts at the first declared SortOrder, and init uses that value as the initial SortItem
     * state.
     */
    val filters = MutableStateFlow(SortOrder.entries.first())

    /**
     * Set to true only around the refresh in runClearShareSettings, and reset in its finally
     * block. Its initial false value seeds the Refreshing state.
     */
    val _isLoading = MutableStateFlow(false)

    /**
     * Starts at InitialLoading, and init derives the initial selection visibility from it.
     */
    val _uiState = MutableStateFlow<LoadingState>(InitialLoading)

    /**
     * Emits the collections list once both sources have emitted, and emits again when either
     * changes. The preferences value itself is discarded, so it acts only as a trigger. The
     * upstream work runs on the IO dispatcher.
     */
    val collectionsFromPreferencesFlow = collectionsSource.collections()
        .combine(collectionsSource.preferences()) { collections, prefs ->
            collections
        }
        .flowOn(ioDispatcher)

    /**
     * Kotlin initializes the properties above before this block runs, so reading their current
     * values as initial states here is valid. Moving those declarations below init would make
     * those reads see uninitialized fields.
     */
    init {
        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(LifecycleCallbacks(lifecycle, this, 10))

        register(Refreshing::class, Refreshing(_isLoading.value), PickerStateHandler(this, 0))
        register(SortItem::class, SortItem(filters.value), PickerStateHandler(this, 1))
        register(
            SelectionVisibilityState::class,
            selectionVisibilityOf(_uiState.value),
            PickerStateHandler(this, 2)
        )
        // The initial tabs show counts of zero for both tabs, with the list layout selected and
        // the deck modal hidden.
        register(
            MigrationState::class,
            TabsState(tabs(0, 0), ListLoadAction.LIST, DeckModalHidden),
            PickerStateHandler(this, 3)
        )
        register(
            DeckStateIdle::class,
            DeckStateIdle(false, false, ListLoadAction.LIST),
            PickerStateHandler(this, 4)
        )
        register(MigrationError::class, MigrationError(false), PickerStateHandler(this, 5))
        register(SelectionState::class, NoSelection, PickerStateHandler(this, 6))
        register(ImportState::class, ImportIdle, PickerStateHandler(this, 7))

        // Decides whether the collection picker tooltip may be shown
        val tooltipEligibility = combine(
            authenticationSource.authState,
            collectionMigrationUseCase.migrationState(),
            collectionsFromPreferencesFlow,
            ThreeFlowCombiner(4, null, 3)
        )
        // The final tooltip flow drops consecutive equal results, so the registered state changes
        // only when visibility actually flips. Its upstream runs on the IO dispatcher.
        val tooltipVisible = collectionPickerTooltipSource.tooltipVisible
        val tooltipCombiner = TwoFlowCombiner(3, null, 3)
        val tooltipFlow = combine(tooltipVisible, tooltipEligibility, tooltipCombiner)
            .distinctUntilChanged()
            .flowOn(ioDispatcher)

        // Holds false until tooltipFlow emits its first value.
        register(PickerTooltip::class, PickerTooltip(false), FlowStateHandler(11, tooltipFlow))

        // The same cold tooltipFlow is handed to the lifecycle callbacks, so each collector runs
        // its own upstream combination.
        val tooltipLifecycle = componentContext.lifecycle
        tooltipLifecycle.subscribe(TooltipLifecycleCallbacks(tooltipLifecycle, this, tooltipFlow))
    }

    /**
     * When the parser returns null, the error is tracked as UNKNOWN and a generic error message
     * from resources is shown; otherwise the parsed title and message are shown. Tracking happens
     * first and suspends on several timed lookups, so the message appears only after the analytics
     * call returns.
     */
    suspend fun reportImportError(e: Exception, collectionId: CollectionId) {
        val parsed = importToSellerErrorParser.parse(e, collectionId)
        val errorType = parsed?.errorType ?: ImportErrorType.UNKNOWN
        trackImportError(collectionId, errorType)

        if (
            parsed == null
        ) {
            showMessage(
                type = ErrorType.ERROR,
                message = resources.getString(2131755189),
                title = resources.getString(2131755188)
            )
        } else {
            showMessage(
                type = ErrorType.ERROR,
                message = parsed.message,
                title = parsed.title
            )
        }
    }

    /**
     * Sets the loading flag and refreshes the collections source. A failed refresh is logged and
     * shown as an error message, and the finally block clears the flag on success, failure or
     * cancellation.
     */
    suspend fun runClearShareSettings() {
        try {
            _isLoading.update { true }
            collectionsSource.refresh()
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so a cancellation is neither logged nor
            // shown as an error.
            coroutineContext.ensureActive()
            Logger.error(e, message = RefreshErrorMessage(3))
            showMessage(
                type = ErrorType.ERROR,
                message = resources.getString(2131755162),
                title = resources.getString(2131755161)
            )
        } finally {
            _isLoading.update { false }
        }
    }

    fun showSuccessMessage() {
        showMessage(
            type = ErrorType.SUCCESS,
            message = resources.getString(2131755191),
            title = resources.getString(2131755190)
        )
    }

    /**
     * Sends the selection event with the full property set: name, card count, game categories and
     * product ids.
     */
    suspend fun trackCollectionSelect(collectionId: CollectionId) {
        Analytics.Instance.track(
            ImportToSellerEvent,
            props = trackingProperties(collectionId)
        )
    }

    /**
     * Lighter than trackingProperties: it sends only the name, the card count and a picker-source
     * marker, and does no product lookup.
     */
    suspend fun trackCollectionEvent(collectionId: CollectionId) {
        val collectionName = collectionName(collectionId)
        val cardCount = cardCount(collectionId)

        Analytics.Instance.track(
            CollectionSummaryEvent,
            props = listOf(
                NameProperty(collectionName),
                CardCountProperty(cardCount),
                PickerSourceProperty()
            )
        )
    }

    /**
     * Runs three separate timed lookups for name, count and products. A failure in the product
     * lookup is not caught here, so it propagates to the tracking caller.
     */
    suspend fun trackingProperties(
        collectionId: CollectionId
    ): List<CollectionEventProperty> {
        val collectionName = collectionName(collectionId)
        val cardCount = cardCount(collectionId)
        val products = ProductListFlow(productsSource.products(collectionId), 17)
            .firstWithTimeout() as List<CollectionProduct>

        // Products without a SKU id are skipped. For example, SKU ids a and b plus one null give
        // "a, b".
        val productIds = products.mapNotNull {
            it.sku?.id
        }.joinToString(", ")

        val categoryIds = products.mapNotNull {
            it.categoryId
        }

        // Ids that GameCategory.fromId does not recognize are dropped. Names are deduplicated and
        // sorted, so three products in two categories yield two comma-separated names.
        val categoryNames = categoryIds.mapNotNull { id ->
            GameCategory.fromId(id)?.let { category ->
                resources.getString(category.nameRes)
            }
        }.distinct().sorted().joinToString(", ")

        val props = listOf(
            CollectionNameProperty(collectionName),
            CardCountProperty(cardCount),
            GameCategoriesProperty(
                categoryNames
            ),
            ProductIdsProperty(
                productIds
            )
        )

        return props
    }

    /**
     * Returns the list tab first and the deck tab second, each labeled from resources with the
     * given count.
     */
    fun tabs(listCount: Int, deckCount: Int): ImmutableList<CollectionTab> {
        return listOf(
            CollectionTab(
                action = ListLoadAction.LIST,
                label = resources.getString(2131755213),
                count = listCount
            ),
            CollectionTab(
                action = ListLoadAction.DECK,
                label = resources.getString(2131755212),
                count = deckCount
            )
        ).toImmutableList()
    }

    /**
     * Builds the displayed list by passing the search-filtered collections through two
     * transformLatest stages. A new upstream value cancels whichever stage is still working, so
     * results for a stale query are not emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun collectionsUi(
        listResult: List<*>,
        layout: ListLoadAction,
        creationAttempts: Int,
        maxAttempts: Int,
        decksCountFlow: Function2<*, *, *>
    ): Flow<Any?> {
        val queryMatcher = QueryMatcher(25)
        val queryCollector = SearchQueryCollector(queryMatcher, _searchQuery, null)
        val searchFlow = SearchFlow(23, queryCollector)

        return FilteredCollectionsFlow(searchFlow, listResult, 1)
            .transformLatest(PickerFlowTransform(null, this, 2))
            .transformLatest(
                CollectionsUiTransform(null, this, creationAttempts, maxAttempts, decksCountFlow, layout)
            )
    }

    /**
     * Yields 0 when the lookup produces null, and also when any exception occurs, after logging it
     * with the collection id. Cancellation is still rethrown by ensureActive.
     */
    suspend fun cardCount(collectionId: CollectionId): Int {
        return try {
            combine(
                collectionsSource.collections(),
                collectionsSource.preferences(),
                CollectionFieldLookup(collectionId, null, 0)
            ).firstWithTimeout() as Int? ?: 0
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            Logger.error(e, message = CollectionErrorMessage(10, collectionId))
            0
        }
    }

    /**
     * Uses the same lookup as cardCount with a different selector. It falls back to "Collection"
     * both for a null result and after a logged exception.
     */
    suspend fun collectionName(collectionId: CollectionId): String {
        return try {
            combine(
                collectionsSource.collections(),
                collectionsSource.preferences(),
                CollectionFieldLookup(collectionId, null, 1)
            ).firstWithTimeout() as String? ?: "Collection"
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            Logger.error(e, message = CollectionErrorMessage(9, collectionId))
            "Collection"
        }
    }

    /**
     * Appends the error type's key to the standard tracking properties, so failure events carry
     * the same fields as selection events plus the error type.
     */
    suspend fun trackImportError(collectionId: CollectionId, errorType: ImportErrorType) {
        Analytics.Instance.track(
            ImportToSellerFailedEvent,
            props = trackingProperties(collectionId) + ErrorTypeProperty(
                errorType.key
            )
        )
    }
}
