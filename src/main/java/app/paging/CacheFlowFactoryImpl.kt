package app.paging

import account.user.AuthenticationSource
import auth.SessionStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

/**
 * [CacheFlowFactory] over the session: with useAuthState, every change of the stored session
 * (sign-in, sign-out) fetches again, so the cache follows the signed-in user, and nothing is
 * fetched unasked while no auth ticket is stored.
 */
class CacheFlowFactoryImpl(
    private val authenticationSource: AuthenticationSource,
    private val authStore: SessionStore,
) : CacheFlowFactory {
    override fun <TParam : Any, TCacheItem : Any, TResponse : Any> fetchCached(
        cacheFlow: Flow<TCacheItem?>,
        unsafeFetchFunction: suspend () -> TResponse,
        unsafeResponseToCacheItem: (TResponse, TCacheItem?) -> TCacheItem,
        unsafeUpdateCache: suspend (TCacheItem) -> Unit,
        resetEventFlow: Flow<TParam>,
        resetEventToResultPublisher: MutableSharedFlow<CacheResult<TParam, TCacheItem, TResponse>?>,
        useAuthState: Boolean,
    ): Flow<TCacheItem?> = cached(cacheFlow, unsafeFetchFunction, unsafeResponseToCacheItem, unsafeUpdateCache, resetEventFlow, resetEventToResultPublisher, useAuthState)

    override fun <TParam : Any, TCacheItem, TResponse : Any> fetchCachedSimple(
        cacheFlow: Flow<TCacheItem?>,
        unsafeFetchFunction: suspend () -> TResponse,
        unsafeResponseToCacheItem: (TResponse, TCacheItem?) -> TCacheItem,
        unsafeUpdateCache: suspend (TCacheItem) -> Unit,
        resetEventFlow: Flow<TParam>,
        resetEventToResultPublisher: MutableSharedFlow<CacheResult<TParam, TCacheItem, TResponse>?>,
        useAuthState: Boolean,
    ): Flow<TCacheItem?> = cached(cacheFlow, unsafeFetchFunction, unsafeResponseToCacheItem, unsafeUpdateCache, resetEventFlow, resetEventToResultPublisher, useAuthState)

    private fun <TParam : Any, TCacheItem, TResponse : Any> cached(
        cacheFlow: Flow<TCacheItem?>,
        fetch: suspend () -> TResponse,
        toCacheItem: (TResponse, TCacheItem?) -> TCacheItem,
        updateCache: suspend (TCacheItem) -> Unit,
        resetEventFlow: Flow<TParam>,
        publisher: MutableSharedFlow<CacheResult<TParam, TCacheItem, TResponse>?>,
        useAuthState: Boolean,
    ): Flow<TCacheItem?> = channelFlow {
        // One fetch at a time; each one builds its cache item from the latest cached value.
        val lock = Mutex()
        var latest: TCacheItem? = null
        suspend fun fetchAndStore(): Pair<TResponse, TCacheItem> = lock.withLock {
            val response = fetch()
            val item = toCacheItem(response, latest)
            updateCache(item)
            response to item
        }
        // A fetch nobody asked for by a reset event is only logged when it fails.
        fun fetchInBackground() = launch {
            if (useAuthState && authStore.getAuthTicket() == null) return@launch
            try {
                fetchAndStore()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.warningLazy(e) { "Failed fetching the cache item" }
            }
        }
        launch {
            resetEventFlow.collect { param ->
                val result = try {
                    val (response, item) = fetchAndStore()
                    CacheResult(param, response, item, null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    CacheResult<TParam, TCacheItem, TResponse>(param, null, null, e)
                }
                // Published on its own, so that a refresh that subscribes meanwhile can hand in its request:
                // it takes results only once its request is taken, and the publisher waits for every subscriber.
                launch { publisher.emit(result) }
            }
        }
        if (useAuthState) {
            launch { authenticationSource.scope.collect { fetchInBackground() } }
        }
        cacheFlow.collect { item ->
            latest = item
            send(item)
            // Nothing cached yet (or the cache was dropped): load it.
            if (item == null) fetchInBackground()
        }
    }
}
