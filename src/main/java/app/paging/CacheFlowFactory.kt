package app.paging

import app.flow2.createMutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * fetchCached needs a non-null TCacheItem, while fetchCachedSimple allows a nullable one. The
 * default resetEventToResultPublisher is created anew on each call, so callers that omit it get a
 * private publisher that nothing else can emit to.
 */
interface CacheFlowFactory {
    /**
     * Combines [cacheFlow] with responses from [unsafeFetchFunction]: while the cache holds
     * nothing, the response is fetched, turned into a cache item and stored with
     * [unsafeUpdateCache], which makes [cacheFlow] emit it. Each [resetEventFlow] value fetches
     * again and publishes the outcome, with that value, on [resetEventToResultPublisher].
     * useAuthState - when false, fetching does not follow the auth state.
     */
    fun <TParam : Any, TCacheItem : Any, TResponse : Any> fetchCached(
        cacheFlow: Flow<TCacheItem?>,
        unsafeFetchFunction: suspend () -> TResponse,
        unsafeResponseToCacheItem: (TResponse, TCacheItem?) -> TCacheItem,
        unsafeUpdateCache: suspend (TCacheItem) -> Unit,
        resetEventFlow: Flow<TParam> = emptyFlow(),
        resetEventToResultPublisher: MutableSharedFlow<CacheResult<TParam, TCacheItem, TResponse>?> =
            createMutableSharedFlow(),
        useAuthState: Boolean = true,
    ): Flow<TCacheItem?>

    /**
     * Variant of [fetchCached] that uses [cacheFlow] and [unsafeUpdateCache] as they are.
     */
    fun <TParam : Any, TCacheItem, TResponse : Any> fetchCachedSimple(
        cacheFlow: Flow<TCacheItem?>,
        unsafeFetchFunction: suspend () -> TResponse,
        unsafeResponseToCacheItem: (TResponse, TCacheItem?) -> TCacheItem,
        unsafeUpdateCache: suspend (TCacheItem) -> Unit,
        resetEventFlow: Flow<TParam> = emptyFlow(),
        resetEventToResultPublisher: MutableSharedFlow<CacheResult<TParam, TCacheItem, TResponse>?> =
            createMutableSharedFlow(),
        useAuthState: Boolean = true,
    ): Flow<TCacheItem?>
}

/**
 * The outcome of the fetch that the reset event [param] asked for: the response and the cache item
 * stored from it, or the [error] it failed with.
 */
data class CacheResult<TParam, TCacheItem, TResponse>(
    val param: TParam,
    val response: TResponse?,
    val cacheItem: TCacheItem?,
    val error: Throwable?,
)
