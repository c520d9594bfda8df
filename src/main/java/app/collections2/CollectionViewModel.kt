/*
 * Drives the collection list screen. Collections from CollectionsSource are combined with the
 * search query, sort order, selection and migration progress into view states that are registered
 * with BaseComponent. UI callbacks either navigate, change the selection in place, or launch
 * source calls. Those calls raise _isBusy for their duration, rethrow cancellation, and turn other
 * exceptions into dialogs or the error content. The seller portal and share paths read the
 * collection's name, count and SKUs from the source to build analytics parameters.
 */
package app.collections2

import account.user.AuthenticatedUser
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.EventValue
import analytics.events2.FailureReason
import analytics.events2.ImportToSellerPortalFailed
import analytics.events2.ImportToSellerPortalTapped
import analytics.events2.ItemsCountMetric
import analytics.events2.ItemsSkus
import analytics.events2.ListName
import analytics.events2.ListName2
import analytics.events2.ShareListTapped
import analytics.events2.ShareMethod
import app.collection.export.ExportCollectionUseCase
import app.collection.importer.ImportMode as FileImportMode
import app.collection3.CollectionsSource
import app.collection3.ListId
import app.collection3.ProductsSource
import app.collection5.CollectionListMode
import app.collection5.CollectionListViewItem
import app.compose.ErrorType
import app.experiment.FeatureFlag
import app.flags.FeatureFlagProvider
import app.importflow.ImportMode
import app.migration2.MigrationStep
import app.migration2.InProgress
import app.migration2.RetryRequest
import app.migration2.Failed
import app.navigation.CollectionProducts2
import app.navigation.CreateCollection2
import app.navigation.EditCollectionDestination
import app.navigation.FileImportDestination
import app.navigation.ImportCollectionDestination
import app.navigation.NavigationDestination
import app.navigation.PushNewAction
import app.navigation.TextImportDestination
import app.navigation.WebViewScreen
import app.network.api.AppUrls as AppLinks
import app.serialization.factory.ImportErrorType
import app.share.ClearShareSettingsUseCase
import app.user.storage.UserStorage
import app.webview.WebViewUrl
import auth.signout.SignOutNotifier
import collectionlist.AddMenuState
import collectionlist.BrowsingState
import collectionlist.CollectionListComponent
import collectionlist.ErrorListState
import collectionlist.FullAddMenu
import collectionlist.GuestListState
import collectionlist.ImportSheetAddMenu
import collectionlist.ListContentState
import collectionlist.LoadedListState
import collectionlist.MigrationDialogState
import collectionlist.MigratingListState
import collectionlist.RefreshState
import collectionlist.SelectingState
import collectionlist.SelectionState
import collectionlist.SellerPortalAvailable
import collectionlist.SellerPortalState
import collectionlist.SellerPortalUnavailable
import collectionlist.SortState
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.doOnStart
import com.lannotec.lannotec.R
import dialogs.navigate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.Logger
import sorting.SortOrder
import app.cards2.CardListUtils

/**
 * Returned by fetchCollectionName when the title can't be read, so analytics and a duplicate's
 * name then use this word.
 */
private const val DefaultCollectionName = "Collection"

/** A copy's name keeps at most this many characters, its suffix included. */
private const val MaxDuplicateNameLength = 24

/** The collections whose title or description holds [query] (any case; a blank query keeps all), in [sort]'s order. */
internal fun searchAndSort(collections: List<app.collection3.Collection2>, query: String, sort: SortOrder): List<app.collection3.Collection2> =
    CardListUtils.sortCards(
        collections.filter {
            // A blank query short-circuits the filter; a null description never matches, since
            // null == true is false.
            query.isBlank() || it.title.contains(query, ignoreCase = true) ||
                it.description?.contains(query, ignoreCase = true) == true
        },
        sort,
    )

/**
 * The COLLECTION tab: the signed-in user's collections, searched, sorted and selected here, with
 * their actions (open, edit, duplicate, delete, import to the seller portal) and the import and
 * create entries, and sharing a collection (export).
 */
class CollectionViewModel(
    componentContext: ComponentContext,
    internal val collectionsSource: CollectionsSource,
    private val productsSource: ProductsSource,
    private val userSource: UserStorage,
    internal val exportCollectionUseCase: ExportCollectionUseCase,
    internal val collectionMigrationUseCase: MigrationStep,
    internal val links: AppLinks,
    internal val signOutUseCase: SignOutNotifier,
    internal val clearShareSettingsUseCase: ClearShareSettingsUseCase,
    private val featureFlagSource: FeatureFlagProvider,
) : BaseComponent(componentContext), CollectionListComponent {
    // Starts at the first SortOrder entry, which the SortState slot also takes as its initial
    // value.
    private val _sortOrder = MutableStateFlow(SortOrder.entries.first())

    // Stored trimmed by onSearchQuery, so surrounding spaces never change the filter.
    private val _searchQuery = MutableStateFlow("")

    // Set true by refresh, exportCollections and runBusy and reset in their finally blocks;
    // overlapping calls share this one flag, so whichever finishes first sets it false.
    internal val _isBusy = MutableStateFlow(false)

    /** Set when the last refresh failed; a later successful load clears it. */
    private val _loadFailed = MutableStateFlow(false)

    // BrowsingState outside selection mode, SelectingState with the chosen ListIds inside it;
    // toViewItem reads it to mark each grid item.
    internal val _selection = MutableStateFlow<SelectionState>(BrowsingState)

    /** The loaded collections, filtered by the query and sorted, as the grid shows them. */
    private val shownCollections: Flow<List<app.collection3.Collection2>?> =
        combine(collectionsSource.getCollections(), _searchQuery, _sortOrder) { collections, query, sort ->
            collections?.let { searchAndSort(it, query, sort) }
        }

    init {
        // Each start loads the collections again; a failure shows a dialog.
        lifecycle.doOnStart { launch { exportCollections() } }
        // Each state slot is registered with its initial value and the flow that produces it.
        registerState(SortState::class, SortState(_sortOrder.value)) { _sortOrder.map(::SortState) }
        // The empty list stands until contentStates first emits.
        registerState(ListContentState::class, LoadedListState(emptyList())) { contentStates() }
        registerState(SelectionState::class, BrowsingState) { _selection }
        registerState(RefreshState::class, RefreshState(false)) { _isBusy.map(::RefreshState) }
        // The dialog shows only for a RetryRequest or Failed value; InProgress and anything else
        // keep it hidden.
        registerState(MigrationDialogState::class, MigrationDialogState(false)) {
            @Suppress("UNCHECKED_CAST")
            (collectionMigrationUseCase.initialState() as Flow<Any?>).map { MigrationDialogState(it == RetryRequest || it == Failed) }
        }
        // Only an AuthenticatedUser whose isSeller is true gets SellerPortalAvailable; guests and
        // non-sellers get SellerPortalUnavailable.
        registerState(SellerPortalState::class, SellerPortalUnavailable) {
            userSource.userState.map {
                if ((it as? AuthenticatedUser)?.isSeller == true) SellerPortalAvailable else SellerPortalUnavailable
            }
        }
        // With NEW_IMPORT_FLOW on, the import sheet replaces the full add menu; FullAddMenu also
        // stands before the flag first emits.
        registerState(AddMenuState::class, FullAddMenu) {
            featureFlagSource.observeFlag(FeatureFlag.NEW_IMPORT_FLOW).map { if (it) ImportSheetAddMenu else FullAddMenu }
        }
    }

    /** Guests see the sign-in prompt; a failed load shows the error until a load succeeds. */
    private fun contentStates(): Flow<ListContentState> =
        userSource.userState.map { it is AuthenticatedUser }.flatMapLatest { signedIn ->
            if (!signedIn) {
                // flatMapLatest cancels the signed-in combine when the user signs out, so a guest
                // sees no collections from the previous session.
                flowOf(GuestListState)
            } else {
                // Emits only after all four flows have emitted; the when order puts migration
                // progress before the load error, and the error before the list.
                combine(shownCollections, _selection, _loadFailed, collectionMigrationUseCase.initialState() as Flow<Any?>) {
                        collections, selection, failed, migration ->
                    when {
                        // While the legacy collections move, their progress shows instead of the list.
                        migration is InProgress -> MigratingListState(migration.migratedCount.toFloat() / migration.totalCount)
                        // Checked before the collections, so a failed refresh hides a list loaded
                        // earlier until a later load succeeds.
                        failed -> ErrorListState
                        // Nothing is loaded yet: the list stays empty until the first load.
                        collections == null -> LoadedListState(emptyList())
                        else -> LoadedListState(collections.map { toViewItem(it, selection) })
                    }
                }
            }
        }

    // The ListId built here from the raw id is the one that selection sets and the item callbacks
    // carry back.
    private fun toViewItem(collection: app.collection3.Collection2, selection: SelectionState): CollectionListViewItem {
        val id = ListId(collection.id.getValue())
        return CollectionListViewItem(
            id = id,
            title = collection.title,
            description = collection.description,
            imageUrl1 = collection.imageUrl1,
            imageUrl2 = collection.imageUrl2,
            imageUrl3 = collection.imageUrl3,
            quantity = collection.quantity,
            marketPrice = collection.marketPrice,
            priceUpdatedAt = collection.marketPriceUpdated?.toString(),
            mode = when (selection) {
                // Every item is ENABLED while browsing; in selection mode each is SELECTED or
                // NOT_SELECTED by membership in the selected set.
                BrowsingState -> CollectionListMode.ENABLED
                is SelectingState -> if (id in selection.selected) CollectionListMode.SELECTED else CollectionListMode.NOT_SELECTED
            },
        )
    }

    // Every navigation from this screen pushes a new destination from a launched coroutine, so the
    // UI handler returns at once.
    private fun open(destination: NavigationDestination) {
        launch { navigate(PushNewAction(destination)) }
    }

    override fun onSearchQuery(query: String) {
        _searchQuery.value = query.trim()
    }

    override fun onSortChange(sort: SortOrder) {
        _sortOrder.value = sort
    }

    /** While selecting, a click toggles the collection; otherwise it opens its products. */
    override fun onCollectionClick(item: CollectionListViewItem) {
        val selection = _selection.value
        if (selection is SelectingState) {
            // Toggles membership: with {A, B} selected, a tap on B leaves {A} and a tap on C gives
            // {A, B, C}; an emptied set keeps selection mode on.
            val selected = if (item.id in selection.selected) selection.selected - item.id else selection.selected + item.id
            _selection.value = SelectingState(selected)
        } else {
            open(CollectionProducts2(item.id))
        }
    }

    override fun onEditClick(listId: ListId) = open(EditCollectionDestination(listId))

    /** Shares the collection as the share settings ask (text or a CSV file; LoadThenCollect); a failure shows a dialog. */
    override fun onShareCollectionClick(listId: ListId) {
        launch { runBusy { startCollectionExport(listId) } }
    }

    /**
     * The copy is named after the title plus the copy suffix, at most 24 characters, e.g. a
     * 5-character suffix keeps at most 19 characters of the title.
     */
    override fun onDuplicateCollectionClick(listId: ListId) {
        launch {
            runBusy {
                // Falls back to DefaultCollectionName when the summary has no readable title.
                val title = fetchCollectionName(listId)
                val suffix = " " + resources.getString(R.string.button_copy)
                // A title shorter than the room left is kept whole; if the suffix alone exceeds 24
                // characters, take gets a negative count and throws, which runBusy shows as the
                // unexpected-error dialog.
                collectionsSource.duplicateCollection(listId, title.take(MaxDuplicateNameLength - suffix.length) + suffix)
            }
        }
    }

    override fun onDeleteCollectionClick(listId: ListId) {
        // A single id goes through the same bulk delete that a selection uses.
        launch { runBusy { collectionsSource.deleteCollections(setOf(listId)) } }
    }

    /** Deletes the selected collections and leaves selection mode. */
    override fun onDeleteSelectedClick() {
        val selected = (_selection.value as? SelectingState)?.selected.orEmpty()
        // Selection mode ends even when nothing was chosen; an empty set then skips the source
        // call entirely.
        _selection.value = BrowsingState
        if (selected.isEmpty()) return
        launch { runBusy { collectionsSource.deleteCollections(selected) } }
    }

    /** Only leaves browsing (SetEmptyState). */
    override fun onSelectMultipleClick() {
        launch { enableEmptySelection() }
    }

    /** The long-pressed collection is selected only when selection starts here (SetStateWithValue). */
    override fun onSelectMultipleInitiated(listId: ListId) {
        launch { enableSelectionWith(listId) }
    }

    override fun onCloseSelectMultipleModeClick() {
        _selection.value = BrowsingState
    }

    override fun onImportTextClick() = open(TextImportDestination(ImportMode.INSTANCE))

    override fun onImportFileClick(uri: String) = open(FileImportDestination(FileImportMode(uri)))

    override fun onImportClick() = open(ImportCollectionDestination.INSTANCE)

    override fun onCreateCollectionClick() = open(CreateCollection2.INSTANCE)

    // Pull-to-refresh and try-again share refresh, which reports a failure through the error
    // content rather than a dialog.
    override fun onPullToRefresh() {
        launch { refresh() }
    }

    override fun onTryAgainClick() {
        launch { refresh() }
    }

    /** Loads the collections again; a failure shows the error content. */
    private suspend fun refresh() {
        try {
            _isBusy.value = true
            collectionsSource.refreshCollections()
            // Cleared only once the source call returns, so ErrorListState gives way to the list
            // after a success.
            _loadFailed.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warningLazy(e) { "Failed to refresh collections" }
            _loadFailed.value = true
        } finally {
            _isBusy.value = false
        }
    }

    override fun retryMigration() {
        launch { RefreshCollectionsLambda(this@CollectionViewModel)() }
    }

    /** Skipping finishes the migration and tells the user so. */
    override fun skipMigration() {
        launch { ShowInfoMessageLambda(this@CollectionViewModel)() }
    }

    // Each of these three opens the matching AppLinks URL in the web view screen.
    override fun onLoginClick() = open(WebViewScreen(WebViewUrl(links.loginUrl)))

    override fun onSignupClick() = open(WebViewScreen(WebViewUrl(links.signupUrl)))

    override fun onContactCustomerExperienceClick() = open(WebViewScreen(WebViewUrl(links.newRequestUrl)))

    /** The session can't be used any more: sign out and drop the share settings. */
    override fun onSignOutClick() {
        launch {
            // Both steps run in this one coroutine, so the share settings are cleared only after
            // the sign-out notification returns.
            notifySignOut()
            clearShareSettings()
        }
    }

    /** Sends the collection to the seller portal (RunLoadJob); the outcome is shown as a dialog. */
    override fun onImportToSellerPortalClick(listId: ListId) {
        launch { exportCollection(listId) }
    }

    /** Runs [block] with the busy flag set; a failure is shown as the unexpected-error dialog. */
    private suspend fun runBusy(block: suspend () -> Unit) {
        try {
            _isBusy.value = true
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warningLazy(e) { "App Error" }
            showMessage(
                ErrorType.ERROR,
                resources.getString(R.string.unexpected_error_message),
                resources.getString(R.string.unexpected_error_desc),
            )
        } finally {
            _isBusy.value = false
        }
    }

    // Runs on every lifecycle start (see init) and reloads just as refresh does, but a failure
    // shows the share-collections error dialog and leaves _loadFailed unchanged.
    internal suspend fun exportCollections() {
        try {
            _isBusy.value = true
            collectionsSource.refreshCollections()
            _loadFailed.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (t: Exception) {
            Logger.warningLazy(t) { "App Error" }
            val title = resources.getString(R.string.share_collections_error_title)
            val message = resources.getString(R.string.share_collections_error_message)
            showMessage(
                ErrorType.ERROR,
                title,
                message,
            )
        } finally {
            _isBusy.value = false
        }
    }

    // Reports a finished CSV export as a SUCCESS message with its own title and text.
    internal fun showExportSuccess() {
        val title = resources.getString(R.string.export_collections_to_csv_success_title)
        val message = resources.getString(R.string.export_collections_to_csv_success_message)
        showMessage(
            ErrorType.SUCCESS,
            title,
            message,
        )
    }

    /** The share tap, with the collection's name and product count. */
    internal suspend fun logImportEvent(listId: ListId) {
        // Name and count are read separately, so each falls back on its own, to
        // DefaultCollectionName or to 0.
        val listNameTrackingEvent = ListName2(fetchCollectionName(listId))
        val numItemsTrackingEvent = ItemsCountMetric(fetchProductCount(listId))
        AnalyticsTrackerHolder.Instance.trackExperiment(ShareListTapped, listOf(listNameTrackingEvent, numItemsTrackingEvent, ShareMethod()))
    }

    // Builds the parameters for both seller portal events: name, count, and the SKU ids joined by
    // ", ", skipping items without a SKU. It reads the summary twice and the item list once.
    private suspend fun collectAnalyticsParams(listId: ListId): List<EventValue> {
        val listName = fetchCollectionName(listId)
        val numItemsTrackingEvent = ItemsCountMetric(fetchProductCount(listId))
        // first takes the current item list and then stops observing.
        val items = productsSource.observeItems(listId).first()
        val skuList = items.mapNotNull { it.sku?.id }

        val listNameAnalyticsfacet = ListName(listName)
        val skuListAnalyticsFacet = ItemsSkus(skuList.joinToString())
        return listOf(
            listNameAnalyticsfacet,
            numItemsTrackingEvent,
            skuListAnalyticsFacet,
        )
    }

    // Tracks ImportToSellerPortalFailed with the shared parameters plus the error type's name as
    // the reason, e.g. FailureReason("UNKNOWN").
    private suspend fun sendImportEvent(
        listId: ListId,
        type: ImportErrorType,
    ) {
        val logEvent = ImportToSellerPortalFailed.INSTANCE
        val tracker = AnalyticsTrackerHolder.Instance
        val params = collectAnalyticsParams(listId)
        val failureReason = FailureReason(type.name)
        val failureEventParams = params + failureReason
        tracker.trackExperiment(logEvent, failureEventParams)
    }

    /** The failure is tracked as UNKNOWN before the unexpected-error dialog appears. */
    internal suspend fun handleImportError(
        exception: Exception,
        listId: ListId,
    ) {
        sendImportEvent(listId, ImportErrorType.UNKNOWN)
        showMessage(
            ErrorType.ERROR,
            resources.getString(R.string.unexpected_error_message),
            resources.getString(R.string.unexpected_error_desc),
        )
    }

    // Tracks the portal tap with the same parameters as a failure, but without a reason.
    internal suspend fun logCollectionsEvent(listId: ListId) {
        val logEvent = ImportToSellerPortalTapped.INSTANCE
        val tracker = AnalyticsTrackerHolder.Instance
        val params = collectAnalyticsParams(listId)
        tracker.trackExperiment(logEvent, params)
    }

    // Takes the first summary emission and its entry whose id value equals listId's; an absent
    // entry makes first throw NoSuchElementException, which becomes a count of 0.
    private suspend fun fetchProductCount(listId: ListId): Int =
        try {
            collectionsSource
                .getCollectionsSummary()
                .map { list -> list.first { it.id.getValue() == listId.value } }
                .first()
                .quantity
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warningLazy(e) {
                "Failed to fetch collection quantity for listId: $listId"
            }
            0
        }

    // The same lookup as fetchProductCount; any failure, an absent id included, yields
    // DefaultCollectionName.
    private suspend fun fetchCollectionName(listId: ListId): String =
        try {
            collectionsSource
                .getCollectionsSummary()
                .map { collections -> collections.first { it.id.getValue() == listId.value } }
                .first()
                .title
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warningLazy(e) {
                "Failed to fetch collection name for listId: $listId"
            }
            DefaultCollectionName
        }
}
