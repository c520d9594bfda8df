package app.collections2

import analytics.categories.toCategoryIdsParameter
import analytics.events2.AnalyticsParameter
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.FailureReason
import analytics.events2.ImportToSellerPortalFailed
import analytics.events2.ImportToSellerPortalTapped
import analytics.events2.ItemsCountMetric
import analytics.events2.ItemsSkus
import analytics.events2.ListName
import analytics.events2.ListName2
import analytics.events2.ShareListTapped
import analytics.events2.ShareMethod
import app.cache.LifecycleCallbacks
import app.collection.export.ExportCollectionUseCase
import app.collection3.CollectionsSource
import app.collection3.ListId
import app.collection3.ProductsSource
import com.arkivanov.decompose.ComponentContext
import app.compose.ErrorType
import app.flags.FeatureFlagProvider
import app.flow.firstUntilValid
import app.migration2.MigrationStep
import app.network.api.AppLinks
import app.scan.ProductsFlow
import app.serialization.factory.ImportErrorMapper
import app.serialization.factory.ImportErrorType
import app.share.ClearShareSettingsUseCase
import app.sort.SortOrder
import app.text.SafeStringClipper
import account.user.AuthenticationSource
import account.user.UserSource
import auth.signout.SignOutNotifier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * Fallback title reported in analytics when the collection name can't be looked up.
 */
private const val DefaultCollectionName = "Collection"

class CollectionViewModel(
    componentContext: ComponentContext,
    private val collectionsSource: CollectionsSource,
    private val productsSource: ProductsSource,
    private val userSource: UserSource,
    private val exportCollectionUseCase: ExportCollectionUseCase,
    private val collectionMigrationUseCase: MigrationStep,
    private val authenticationSource: AuthenticationSource,
    private val links: AppLinks,
    private val safeStringClipper: SafeStringClipper,
    private val importToSellerErrorParser: ImportErrorMapper,
    private val signOutUseCase: SignOutNotifier,
    private val clearShareSettingsUseCase: ClearShareSettingsUseCase,
    private val featureFlagSource: FeatureFlagProvider,
) : BaseComponent(componentContext) {
    private val _uiState = MutableStateFlow<CollectionUiState>(CollectionUiState.Initializing)

    /**
     * Sorting starts on the first declared SortOrder entry, so reordering the enum changes the
     * default.
     */
    private val _sortOrder = MutableStateFlow(SortOrder.entries.first())

    private val _searchQuery = MutableStateFlow("")

    private val _isBusy = MutableStateFlow(false)

    init {
        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(LifecycleCallbacks(lifecycle, this, 2))
        // Each state slot is registered with its initial value and the handler that reacts to it.
        registerState(BusyState::class, BusyState(_isBusy.value), StateUpdater(this, 0))
        registerState(SortState::class, SortState(_sortOrder.value), StateUpdater(this, 1))
        registerState(ContentState::class, contentStateOf(_uiState.value), StateUpdater(this, 2))
        registerState(ActionState::class, NoAction, StateUpdater(this, 3))
        registerState(FullCollectionState::class, FullCollectionState(false), StateUpdater(this, 4))
        registerState(MenuState::class, MenuHidden, StateUpdater(this, 5))
        registerState(BannerState::class, NoBanner, StateUpdater(this, 6))
    }

    /**
     * A refresh failure is logged and shown as a dialog, never rethrown to the caller.
     */
    private suspend fun exportCollections() {
        try {
            _isBusy.value = true
            collectionsSource.refreshCollections()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Exception) {
            Logger.warningLazy(t) { "App Error" }
            val title = resources.getString(R.string.share_collections_error_title)
            val message = resources.getString(R.string.share_collections_error_message)
            showDialog(
                ErrorType.ERROR,
                title,
                message,
            )
        } finally {
            // Runs on success, failure and cancellation, so the busy flag never stays set.
            _isBusy.value = false
        }
    }

    private fun showExportSuccess() {
        val title = resources.getString(R.string.export_collections_to_csv_success_title)
        val message = resources.getString(R.string.export_collections_to_csv_success_message)
        showDialog(
            ErrorType.SUCCESS,
            title,
            message,
        )
    }

    /**
     * Name and count each look up the collection summary separately.
     */
    private suspend fun logImportEvent(listId: ListId) {
        val logEvent = ShareListTapped
        val listName = fetchCollectionName(listId)
        val listNameTrackingEvent = ListName2(listName)
        val numItemsTrackingEvent = ItemsCountMetric(fetchProductCount(listId))
        val shareMethod = ShareMethod()
        val analyticsList =
            listOf(listNameTrackingEvent, numItemsTrackingEvent, shareMethod)
        AnalyticsTrackerHolder.Instance.trackExperiment(logEvent, analyticsList)
    }

    private suspend fun collectAnalyticsParams(listId: ListId): List<AnalyticsParameter> {
        val listName = fetchCollectionName(listId)
        val numItemsTrackingEvent = ItemsCountMetric(fetchProductCount(listId))
        val items =
            ProductsFlow(productsSource.observeItems(listId), 1)
                .firstUntilValid()
        // Items without a SKU are skipped, not reported as null.
        val skuList = items.mapNotNull { it.sku?.id }

        val listNameAnalyticsfacet = ListName(listName)
        // Uses the default ", " separator: SKUs "a" and "b" become "a, b", and no SKUs gives an
        // empty string.
        val skuListAnalyticsFacet = ItemsSkus(skuList.joinToString())
        // Items without a category are skipped the same way.
        val gameList = items.mapNotNull { it.categoryId }
        val categoryIds = gameList.toCategoryIdsParameter(resources)
        return listOf(
            listNameAnalyticsfacet,
            numItemsTrackingEvent,
            categoryIds,
            skuListAnalyticsFacet,
        )
    }

    private suspend fun sendImportEvent(
        listId: ListId,
        type: ImportErrorType,
    ) {
        val logEvent = ImportToSellerPortalFailed
        val tracker = AnalyticsTrackerHolder.Instance
        val params = collectAnalyticsParams(listId)
        val failureReason = FailureReason(type.value)
        // The failure event carries the same parameters as the tapped event, with the reason added
        // last.
        val failureEventParams = params + failureReason
        tracker.trackExperiment(logEvent, failureEventParams)
    }

    private suspend fun handleImportError(
        exception: Exception,
        listId: ListId,
    ) {
        val errorDetails = importToSellerErrorParser.mapImportError(exception, listId)
        // An error the mapper can't classify is still tracked, as UNKNOWN.
        val importErrorType = errorDetails?.errorType ?: ImportErrorType.UNKNOWN
        // The analytics event is sent before any dialog appears, whether or not the error was
        // mapped.
        sendImportEvent(listId, importErrorType)
        return errorDetails?.let { ef ->
            showDialog(
                ErrorType.ERROR,
                ef.title,
                ef.message,
            )
        } ?: run {
            // The generic unexpected-error text is used only when the mapper returned nothing.
            showDialog(
                ErrorType.ERROR,
                resources.getString(R.string.unexpected_error_message),
                resources.getString(R.string.unexpected_error_desc),
            )
        }
    }

    private suspend fun logCollectionsEvent(listId: ListId) {
        val logEvent = ImportToSellerPortalTapped
        val tracker = AnalyticsTrackerHolder.Instance
        val params = collectAnalyticsParams(listId)
        tracker.trackExperiment(logEvent, params)
    }

    private suspend fun fetchProductCount(listId: ListId): Int =
        try {
            // If the list id is missing from the summary, first throws and the count falls back to
            // 0 below.
            collectionsSource
                .getCollectionsSummary()
                .map { list -> list.first { it.id == listId } }
                .firstUntilValid()
                .quantity
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warningLazy(e) {
                "Failed to fetch collection quantity for listId: $listId"
            }
            // Analytics still goes out with a zero count rather than failing the whole event.
            0
        }

    private suspend fun fetchCollectionName(listId: ListId): String =
        try {
            // Same lookup as the product count; a missing id falls back to DefaultCollectionName.
            collectionsSource
                .getCollectionsSummary()
                .map { collections -> collections.first { it.id == listId } }
                .firstUntilValid()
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
