package app.collection3

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CollectionsLoadAttempted
import app.di.DependencyMarker
import app.dispatch4.IoDispatcher
import app.flow2.collectWithTimeout
import app.flow2.shareInBackgroundDefault
import app.network.NetworkInfoReporter
import app.paging.CacheFlowFactory
import auth.SessionStore
import collection.service.CollectionIdResponse
import collection.service.CreateCollectionRequest
import collection.service.ListType
import collection.service.UpdateCollectionRequest
import collection.service.WishlistImportService
import collection.service.WishlistRepository
import game.category.GameCategory
import kotlin.time.TimeSource
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

/**
 * Serves the user's product collections from one shared cached flow. Every change except
 * removeItem and exportToSeller is sent to the service and then followed by a refresh.
 */
class CollectionRepository(
  sourceFetcher: CacheFlowFactory,
  ioDispatcher: IoDispatcher,
  private val authStorage: SessionStore,
  private val service: WishlistRepository,
  private val importService: WishlistImportService,
  private val collectionAnalyticsLogger: NetworkInfoReporter,
) : CollectionsSource, DependencyMarker {
  private val collectionsState = MutableStateFlow<CollectionsCache?>(null)
  private val activeRequests = MutableSharedFlow<Int>()
  private val refreshTrigger = MutableSharedFlow<Unit>()

  /**
   * Back-to-back caches that both hold an empty list count as one emission. Two null caches are
   * never collapsed, because the null-safe check yields false for them.
   */
  private val collectionsFlow =
    sourceFetcher.createFlow(
        state = collectionsState,
        fetch = ::unsafeFetch,
        freshnessChecker = ::CollectionFilterContinuation,
        updateState = CollectionUpdateContinuation(this),
        requestTracker = activeRequests,
        refreshTrigger = refreshTrigger
      )
      .distinctUntilChanged { old, new ->
        old?.collections?.isEmpty() == true && new?.collections?.isEmpty() == true
      }
      .onEach {
        when {
          it == null || it.collections.isEmpty() -> {
            clear()
            return@onEach
          }
          else -> {
            clear()
          }
        }
      }
      .map { cache -> cache?.let(::ProductsSummaryContinuation) ?: ClientIdRequestContinuation() }
      .shareInBackgroundDefault(ioDispatcher)

  /**
   * Fetch errors propagate to the caller. The attempt is logged to analytics before the request,
   * so failed loads are counted too.
   */
  private suspend fun unsafeFetch(): CollectionsCache {
    val networkInfoReporter = collectionAnalyticsLogger
    val activeAnalyticsTracker = AnalyticsTrackerHolder.Instance
    val analyticsData = networkInfoReporter.collectNetworkAttributes()
    activeAnalyticsTracker.trackExperiment(CollectionsLoadAttempted, analyticsData)
    // The mark is taken before getLists, so the cache age includes the time the request took.
    val currentTime = TimeSource.Monotonic.markNow()
    val response = service.getLists()
    val filteredCollections =
      response.lists
        .filter { CategoryFiltersResponseCompanion.fromKey(it.listType) == CategoryFiltersResponseCompanion.USER_PRODUCTS }
    return CollectionsCache(filteredCollections, currentTime)
  }

  suspend fun requestCollectionId(
    externalId: String,
    displayName: String,
    operation: (CollectionIdResponse) -> Unit,
  ) {
    // Throws IllegalStateException when no external user id is stored, before any request is made.
    val rawExternalUserId = authStorage.getExternalUserId()
    checkNotNull(rawExternalUserId)
    val request =
      CreateCollectionRequest(
        userId = rawExternalUserId.value,
        externalUserId = externalId,
        title = displayName,
      )
    val response = service.createList(request)
    // The callback runs only after the refresh returns. A refresh failure rethrows and skips it.
    refreshCollections()
    operation(response)
  }

  override suspend fun clear() {
    collectionsState.update { null }
  }

  fun getCollections(): Flow<CollectionsCache?> =
    collectionsFlow.map { it?.copy(collections = it.collections) }

  fun getCollectionsSummary() =
    collectionsFlow.map { it?.copy(collections = it.collections) }

  /**
   * Entries with a null wishlistKey never match. Emits null when there is no cache or no match.
   */
  fun getCollection(id: CollectionId) =
    collectionsFlow.map { cache ->
      cache?.collections?.find { it.wishlistKey?.equals(id.value) ?: false }
    }

  suspend fun removeItem(id: CollectionId) {
    val rawId = id.value
    service.deleteList(id)
    // Updates the cache locally instead of refetching. A null cache stays null, and a failed
    // delete leaves it unchanged.
    collectionsState.update { currentState ->
      currentState?.copy(
        collections = currentState.collections.filter { it.wishlistKey != rawId }
      )
    }
  }

  suspend fun deleteCollections(ids: Set<CollectionId>) {
    service.deleteLists(ids)
    refreshCollections()
  }

  suspend fun duplicateCollection(id: CollectionId, name: String) {
    service.duplicateList(id, name)
    refreshCollections()
  }

  suspend fun createCollection(
    externalID: String,
    collectionName: String,
    productId: String,
    category: GameCategory,
    isOwner: Boolean,
  ): ListId {
    val response =
      importService.importCollection(
        title = collectionName,
        withItemId = productId,
        game = category,
        listType = ListType.LIST,
        isOwner = isOwner,
        userId = externalID,
      )
    refreshCollections()
    return ListId.from(response)
  }

  suspend fun exportToSeller(id: CollectionId) {
    service.exportListToSeller(id)
  }

  /**
   * The request id is emitted only once the trigger subscription exists. A shared flow without
   * replay would otherwise drop a signal sent before collection starts.
   */
  suspend fun refreshCollections() {
    // Nothing collects refresh requests, so there is nothing to refresh.
    if (activeRequests.subscriptionCount.value == 0) return

    // The id is the repository's own hash, so concurrent refreshes share one id.
    val requestId = hashCode()
    val result =
      try {
        refreshTrigger
          .onSubscription { activeRequests.emit(requestId) }
          .collectWithTimeout(requestId)
      } catch (e: TimeoutCancellationException) {
        Result.failure(e)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        Result.failure(e)
      }
    // Failures are reported to analytics and then rethrown by getOrThrow.
    if (result.isFailure) {
      val exception = result.exceptionOrNull() ?: Exception("Unknown error during collections refresh")
      val networkResult = CachedResponse(exception)
      collectionAnalyticsLogger.reportResult(networkResult)
    }
    result.getOrThrow()
  }

  suspend fun updateCollection(id: CollectionId, name: String, listType: String) {
    val request = UpdateCollectionRequest(name, listType)
    service.updateList(id, request)
    refreshCollections()
  }
}
