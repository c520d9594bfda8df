package app.collection3

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CollectionsLoadAttempted
import app.core.async.DependencyMarker
import app.dispatch4.IoDispatcher
import app.flow2.collectWithTimeout
import app.flow2.shareInBackgroundDefault
import app.network.CollectionMetrics
import app.network.NetworkInfoReporter
import app.paging.CacheFlowFactory
import app.paging.CacheResult
import auth.SessionStore
import collection.service.CollectionCategory
import collection.service.CollectionResponse
import collection.service.CollectionsResponse
import collection.service.CreateCollectionRequest
import collection.service.UpdateCollectionRequest
import collection.service.WishlistImportApi
import collection.service.WishlistRepository
import account.user.ExternalUserId
import game.category.GameCategory
import kotlin.time.TimeSource
import kotlin.time.TimedValue
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import results.NetworkResult
import java.util.concurrent.CancellationException

/** The list type of the user's own product collections; other list types are not shown. */
private const val USER_PRODUCTS = "UserProducts"

/** The loaded collections and when the load started. */
data class CollectionsCache(val collections: List<CollectionResponse>, val fetchedAt: TimeSource.Monotonic.ValueTimeMark)

/**
 * Serves the user's product collections from one shared cached flow. Every change except
 * removeItem and exportToSeller is sent to the service and then followed by a refresh.
 */
class CollectionRepository(
  sourceFetcher: CacheFlowFactory,
  ioDispatcher: IoDispatcher,
  private val authStorage: SessionStore,
  private val service: WishlistRepository,
  private val importService: WishlistImportApi,
  private val collectionAnalyticsLogger: NetworkInfoReporter,
) : CollectionsSource, DependencyMarker {
  private val collectionsState = MutableStateFlow<CollectionsCache?>(null)
  private val activeRequests = MutableSharedFlow<Int>()
  private val refreshTrigger = MutableSharedFlow<CacheResult<Int, CollectionsCache, CollectionsResponse>?>()

  /**
   * Back-to-back caches that both hold an empty list count as one emission. Two null caches are
   * never collapsed, because the null-safe check yields false for them.
   */
  private val collectionsFlow =
    sourceFetcher.fetchCached(
        cacheFlow = collectionsState,
        unsafeFetchFunction = ::unsafeFetch,
        unsafeResponseToCacheItem = ::toCache,
        unsafeUpdateCache = { cache -> collectionsState.update { cache } },
        resetEventFlow = activeRequests,
        resetEventToResultPublisher = refreshTrigger,
      )
      .distinctUntilChanged { old, new ->
        old?.collections?.isEmpty() == true && new?.collections?.isEmpty() == true
      }
      .map { cache -> cache?.collections?.map(::toCollection) }
      .shareInBackgroundDefault(ioDispatcher)

  /**
   * Fetch errors propagate to the caller. The attempt is logged to analytics before the request,
   * so failed loads are counted too.
   */
  private suspend fun unsafeFetch(): CollectionsResponse {
    val networkInfoReporter = collectionAnalyticsLogger
    val activeAnalyticsTracker = AnalyticsTrackerHolder.Instance
    val analyticsData = networkInfoReporter.collectNetworkAttributes()
    activeAnalyticsTracker.trackExperiment(CollectionsLoadAttempted.INSTANCE, analyticsData)
    return service.getLists()
  }

  /** Keeps the user's product lists; the load's duration and totals go to analytics. */
  private fun toCache(response: CollectionsResponse, previous: CollectionsCache?): CollectionsCache {
    // The mark is taken before the lists are filtered, so the cache age includes that time too.
    val currentTime = TimeSource.Monotonic.markNow()
    val filteredCollections = response.lists.filter { it.listType == USER_PRODUCTS }
    val metrics = CollectionMetrics(
      accounts = filteredCollections.size,
      items = filteredCollections.sumOf { it.quantity ?: 0 },
      totalMarketValue = filteredCollections.sumOf { it.cachedMarketPrice ?: 0.0 },
    )
    collectionAnalyticsLogger.reportResult(NetworkResult.Success(TimedValue(metrics, currentTime.elapsedNow())))
    return CollectionsCache(filteredCollections, currentTime)
  }

  /**
   * Product images are not filled in: the image host is not known to this app's code. A deck keeps
   * its category in its id (DeckId), as the collection picker's decks tab reads it.
   */
  private fun toCollection(response: CollectionResponse) =
    Collection2(
      id = response.id?.value.orEmpty().let { if (response.collectionCategory == CollectionCategory.DECK) DeckId(it) else ListId(it) },
      title = response.title.orEmpty(),
      description = response.description,
      createdAt = response.createdAt ?: kotlinx.datetime.Instant.DISTANT_PAST,
      imageUrl1 = null,
      imageUrl2 = null,
      imageUrl3 = null,
      quantity = response.quantity ?: 0,
      marketPrice = response.cachedMarketPrice,
      marketPriceUpdated = response.marketPriceUpdated,
    )

  override suspend fun createCollection(title: String, description: String?, category: CollectionCategory): ListId {
    // Throws IllegalStateException when no external user id is stored, before any request is made.
    val rawExternalUserId = authStorage.getExternalUserId()
    checkNotNull(rawExternalUserId)
    val request =
      CreateCollectionRequest(
        externalUserId = ExternalUserId(rawExternalUserId),
        title = title,
        description = description,
        collectionCategory = category,
      )
    val response = service.createList(request)
    // The id is returned only after the refresh returns. A refresh failure rethrows.
    refreshCollections()
    return ListId(response.value)
  }

  override suspend fun importCollection(
    title: String,
    text: String?,
    description: String?,
    category: GameCategory,
    ignoreErrors: Boolean,
  ): ListId {
    val response =
      importService.importCollection(
        title = title,
        body = text,
        description = description.orEmpty(),
        category = category,
        collectionCategory = CollectionCategory.LIST,
        ignoreErrors = ignoreErrors,
      )
    refreshCollections()
    return ListId(response.value)
  }

  /** Signing out drops the cache. */
  override suspend fun signOut() {
    collectionsState.update { null }
  }

  override fun getCollections(): Flow<List<Collection2>?> = collectionsFlow

  override fun getCollectionsSummary(): Flow<List<Collection2>> = collectionsFlow.filterNotNull()

  /**
   * Emits null when there is no cache or no match.
   */
  override fun getCollection(id: CollectionId): Flow<Collection2?> =
    collectionsFlow.map { collections -> collections?.find { it.id.getValue() == id.getValue() } }

  override suspend fun removeItem(id: CollectionId) {
    val rawId = id.getValue()
    service.deleteList(id)
    // Updates the cache locally instead of refetching. A null cache stays null, and a failed
    // delete leaves it unchanged.
    collectionsState.update { currentState ->
      currentState?.copy(
        collections = currentState.collections.filter { it.id?.value != rawId }
      )
    }
  }

  override suspend fun deleteCollections(ids: Set<CollectionId>) {
    service.deleteLists(ids)
    refreshCollections()
  }

  override suspend fun duplicateCollection(id: CollectionId, name: String) {
    service.duplicateList(id, name)
    refreshCollections()
  }

  override suspend fun exportToSeller(id: CollectionId) {
    service.exportListToSeller(id)
  }

  /**
   * The request id is emitted only once the trigger subscription exists. A shared flow without
   * replay would otherwise drop a signal sent before collection starts.
   */
  override suspend fun refreshCollections() {
    // Nothing collects refresh requests, so there is nothing to refresh now: the cache is dropped,
    // and the next collector loads it anew.
    if (activeRequests.subscriptionCount.value == 0) {
      collectionsState.update { null }
      return
    }

    // The id is the repository's own hash, so concurrent refreshes share one id.
    val requestId = hashCode()
    val result =
      try {
        // The wait holds the shared collections flow: its upstream answers the request, and with no other
        // subscriber it would stop 200 ms after the last one left, dropping the request or its untaken result.
        val published = coroutineScope {
          val hold = launch(start = CoroutineStart.UNDISPATCHED) { collectionsFlow.collect {} }
          collectWithTimeout(refreshTrigger.onSubscription { activeRequests.emit(requestId) }) {
            it?.param == requestId
          }.also { hold.cancel() }
        }
        published?.error?.let { kotlin.Result.failure(it) } ?: kotlin.Result.success(Unit)
      } catch (e: TimeoutCancellationException) {
        kotlin.Result.failure(e)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        kotlin.Result.failure(e)
      }
    // Failures are reported to analytics and then rethrown by getOrThrow.
    if (result.isFailure) {
      val exception = result.exceptionOrNull() ?: Exception("Unknown error during collections refresh")
      collectionAnalyticsLogger.reportResult(NetworkResult.Failure(exception))
    }
    result.getOrThrow()
  }

  override suspend fun updateCollection(id: CollectionId, name: String, description: String?) {
    val request = UpdateCollectionRequest(name, description.orEmpty())
    service.updateList(id, request)
    refreshCollections()
  }
}
