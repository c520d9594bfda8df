package app.collections4

import account.user.AuthenticatedUser
import app.collection.prefs.CollectionPreferences
import app.collection.prefs.PickerTooltipSource
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.DeckId
import app.collection3.ListId
import app.collections2.BaseComponent
import app.collections2.searchAndSort
import app.compose.ErrorType
import app.migration2.Failed
import app.migration2.InProgress
import app.migration2.MigrationStep
import app.migration2.RetryRequest
import app.navigation.CollectionProducts2
import app.navigation.CreateCollection2
import app.navigation.CreateDeck2
import app.navigation.DeckDetail
import app.navigation.NavigationDestination
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.network.api.AppUrls
import app.user.storage.UserStorage
import app.webview.WebViewUrl
import collectionlist.AddMenuState
import collectionlist.CollectionListComponent
import collectionlist.FullAddMenu
import collectionlist.ListContentState
import collectionlist.LoadedListState
import collectionlist.SellerPortalState
import collectionlist.SellerPortalUnavailable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.lifecycle.doOnStart
import collectionlist.SortState
import com.lannotec.lannotec.R
import dialogs.navigate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import logging.Logger
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import sorting.SortOrder

/** The picker's two tabs: the user's lists and the user's decks. */
enum class PickerTab { LISTS, DECKS }

/** Whether the user is signed in: guests see the sign-in prompt instead of collections. */
data class PickerUser(val signedIn: Boolean)

/** The earlier version's lists moving: their counts while the migration runs (the banner), else null. */
data class PickerMigration(val progress: MigrationInProgress?)

/** Whether the last load of the collections failed: the error row stands for the list until a load succeeds. */
data class PickerLoadError(val failed: Boolean)

/**
 * The COLLECTION_V2 tab (the collection picker) on the built sources: the user's collections and
 * decks in two tabs, each opened on click, created from the tab shown, and deleted from select
 * mode (ClearSelectionJob's rule); each collection's options and the add button's imports, through the picker's
 * navigation jobs and the COLLECTION tab's component; the migration banner while the earlier version's lists move,
 * and its retry or skip dialog when the move failed or waits; search, sort, pull-to-refresh, the guest and load-error rows,
 * and the tooltip until it is dismissed. Plain twin of CollectionPickerComponent, whose states, flows
 * and jobs name about a hundred classes that exist nowhere.
 */
class CollectionPickerScreenComponent(
    componentContext: ComponentContext,
    private val collectionsSource: CollectionsSource,
    private val userSource: UserStorage,
    private val links: AppUrls,
    private val collectionMigrationUseCase: MigrationStep,
    internal val collectionPickerTooltipSource: PickerTooltipSource,
) : CollectionsViewModelBase(componentContext) {

    private val _tab = MutableStateFlow(PickerTab.LISTS)

    private val _isLoading = MutableStateFlow(false)

    private val _searchQuery = MutableStateFlow("")

    /** Sorting starts on the first declared SortOrder entry, as on the COLLECTION tab. */
    private val _sortOrder = MutableStateFlow(SortOrder.entries.first())

    private val _loadFailed = MutableStateFlow(false)

    /** DeckStateIdle while browsing; SelectionState holds the picked collections. */
    private val _uiState = MutableStateFlow<DeckState>(DeckStateIdle)

    /**
     * The COLLECTION tab's component, whose jobs a collection's options (share, duplicate, delete, export to the
     * seller portal) run: on a lifecycle that is created, never started (so it loads nothing of its own), and destroyed
     * with the picker.
     */
    private val collections = LifecycleRegistry(Lifecycle.State.CREATED).let { tab ->
        lifecycle.doOnDestroy(tab::destroy)
        GlobalContext.get().get<BaseComponent> { parametersOf(DefaultComponentContext(tab)) } as CollectionListComponent
    }

    init {
        // Each start loads the collections again; a failure shows a dialog.
        lifecycle.doOnStart { launch { refresh() } }
        registerState(PickerTab::class, _tab.value) { _tab }
        registerState(Refreshing::class, Refreshing(false)) { _isLoading.map(::Refreshing) }
        registerState(SortState::class, SortState(_sortOrder.value)) { _sortOrder.map(::SortState) }
        registerState(PickerLoadError::class, PickerLoadError(false)) { _loadFailed.map(::PickerLoadError) }
        registerState(DeckState::class, DeckStateIdle) { _uiState }
        registerState(PickerUser::class, PickerUser(false)) {
            userSource.userState.map { PickerUser(it is AuthenticatedUser) }.distinctUntilChanged()
        }
        // Decks carry a DeckId, every other collection is a list; nothing loaded yet shows both empty.
        // Both tabs show the collections the query matches, in the chosen sort; a guest's picker loads none.
        registerState(CollectionsState::class, CollectionsState(emptyList<Any>(), emptyList<Any>())) {
            userSource.userState.map { it is AuthenticatedUser }.distinctUntilChanged().flatMapLatest { signedIn ->
                if (!signedIn) flowOf(CollectionsState(emptyList<Any>(), emptyList<Any>()))
                else combine(collectionsSource.getCollections(), _searchQuery, _sortOrder) { collections, query, sort ->
                    val (decks, lists) = searchAndSort(collections.orEmpty(), query, sort).partition { it.id is DeckId }
                    CollectionsState(lists, decks)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        val migration = collectionMigrationUseCase.initialState() as Flow<Any?>
        registerState(PickerMigration::class, PickerMigration(null)) {
            migration.map { PickerMigration((it as? InProgress)?.let { p -> MigrationInProgress(p.migratedCount, p.totalCount) }) }
        }
        registerState(MigrationError::class, MigrationError(false)) { migration.map { MigrationError(it == RetryRequest || it == Failed) } }
        registerState(SellerPortalState::class, SellerPortalUnavailable) { collections.state(SellerPortalState::class) }
        registerState(AddMenuState::class, FullAddMenu) { collections.state(AddMenuState::class) }
        registerState(ListContentState::class, LoadedListState(emptyList())) { collections.state(ListContentState::class) }
        // The tooltip shows a signed-in user, once the lists have moved, until it is dismissed (seen).
        registerState(PickerTooltip::class, PickerTooltip(false)) {
            combine((collectionPickerTooltipSource as CollectionPreferences).shared, userSource.userState, migration) { seen, user, step ->
                PickerTooltip(!seen && user is AuthenticatedUser && step !is InProgress)
            }.distinctUntilChanged()
        }
    }

    fun onTabClick(tab: PickerTab) {
        _tab.value = tab
    }

    fun onSearchQuery(query: String) {
        _searchQuery.value = query.trim()
    }

    fun onSortChange(sort: SortOrder) {
        _sortOrder.value = sort
    }

    /** While selecting, a click picks or drops the collection; otherwise it opens it. */
    fun onCollectionClick(id: CollectionId) {
        val state = _uiState.value
        if (state is SelectionState) {
            val selected = state.selectedCollections
            _uiState.value = SelectionState(if (id in selected) selected - id else selected + id)
        } else {
            open(if (id is DeckId) DeckDetail(id) else CollectionProducts2(id))
        }
    }

    /** A long press starts select mode with that collection picked. */
    fun onCollectionLongClick(id: CollectionId) {
        _uiState.update { if (it is SelectionState) it else SelectionState(setOf(id)) }
    }

    fun onSelectMultipleClick() {
        _uiState.update { if (it is SelectionState) it else SelectionState(emptySet<CollectionId>()) }
    }

    fun onCloseSelectionClick() {
        _uiState.value = DeckStateIdle
    }

    /** Deletes every selected collection, then returns to idle; does nothing when idle. */
    fun onDeleteSelectedClick() {
        launch {
            try {
                val selected = when (val state = _uiState.value) {
                    DeckStateIdle -> return@launch
                    is SelectionState -> state.selectedCollections
                }
                collectionsSource.deleteCollections(selected.filterIsInstance<CollectionId>().toSet())
                // Idle is set only after the delete succeeds, so a failure keeps the selection.
                _uiState.value = DeckStateIdle
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.errorLazy(e) { "Failed to delete the selected collections" }
            }
        }
    }

    /** Creates a deck on the decks tab, a list otherwise. */
    fun onCreateClick() = open(if (_tab.value == PickerTab.DECKS) CreateDeck2.INSTANCE else CreateCollection2.INSTANCE)

    fun onEditClick(id: CollectionId) = navigateBy { collectFlowJob(id) }

    fun onShareCollectionClick(id: CollectionId) = collections.onShareCollectionClick(ListId(id.getValue()))

    fun onDuplicateCollectionClick(id: CollectionId) = collections.onDuplicateCollectionClick(ListId(id.getValue()))

    fun onDeleteCollectionClick(id: CollectionId) = collections.onDeleteCollectionClick(ListId(id.getValue()))

    fun onImportToSellerPortalClick(id: CollectionId) = collections.onImportToSellerPortalClick(ListId(id.getValue()))

    fun onImportTextClick() = navigateBy { emitEmptyJob() }

    fun onImportFileClick(uri: String) = navigateBy { emitTextJob(uri) }

    fun onImportClick() = navigateBy { emitInstanceJob() }

    private fun navigateBy(job: suspend ScreenNavigator.() -> Unit) {
        launch { GlobalContext.get().get<ScreenNavigator>().job() }
    }

    fun onPullToRefresh() {
        launch { refresh() }
    }

    fun onTryAgainClick() {
        launch { refresh() }
    }

    fun retryMigration() {
        launch {
            Logger.info { "Retrying the collection migration" }
            collectionMigrationUseCase.run()
        }
    }

    /** Skipping finishes the migration and tells the user so. */
    fun skipMigration() {
        launch {
            collectionMigrationUseCase.finish()
            showMessage(
                ErrorType.INFO,
                resources.getString(R.string.importer_error_dialog_finish_title),
                resources.getString(R.string.importer_error_dialog_finish_message),
            )
        }
    }

    fun onLoginClick() = open(WebViewScreen(WebViewUrl(links.loginUrl)))

    fun onPickerTooltipDismiss() {
        launch { buttonClickJob() }
    }

    fun onSignupClick() = open(WebViewScreen(WebViewUrl(links.signupUrl)))

    fun onContactCustomerExperienceClick() = open(WebViewScreen(WebViewUrl(links.newRequestUrl)))

    private fun open(destination: NavigationDestination) {
        launch { navigate(PushNewAction(destination)) }
    }

    /** Loads the collections again; a failure is logged and shown as a dialog and as the error row. */
    private suspend fun refresh() {
        try {
            _isLoading.value = true
            collectionsSource.refreshCollections()
            _loadFailed.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e) { "Failed to refresh collections" }
            _loadFailed.value = true
            showMessage(
                ErrorType.ERROR,
                resources.getString(R.string.share_collections_error_title),
                resources.getString(R.string.share_collections_error_message),
            )
        } finally {
            _isLoading.value = false
        }
    }
}
