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
     * Combines [cacheFlow] with responses from [unsafeFetchFunction].
     * useAuthState - when false, fetching does not follow the auth state.
     */
    fun <TParam : Any, TCacheItem : Any, TResponse : Any> fetchCached(
        cacheFlow: Flow<TCacheItem?>,
        unsafeFetchFunction: (TParam) -> Flow<TResponse>,
        unsafeResponseToCacheItem: (TResponse, TCacheItem?) -> TCacheItem,
        unsafeUpdateCache: (TParam, TCacheItem) -> TCacheItem?,
        resetEventFlow: Flow<Unit> = emptyFlow(),
        resetEventToResultPublisher: MutableSharedFlow<Result<TParam, TCacheItem, TResponse>?> =
            createMutableSharedFlow(),
        useAuthState: Boolean = true,
    ): Flow<Result<TParam, TCacheItem, TResponse>?>

    /**
     * Variant of [fetchCached] that uses [cacheFlow] and [unsafeUpdateCache] as they are.
     */
    fun <TParam : Any, TCacheItem, TResponse : Any> fetchCachedSimple(
        cacheFlow: Flow<TCacheItem?>,
        unsafeFetchFunction: (TParam) -> Flow<TResponse>,
        unsafeResponseToCacheItem: (TResponse, TCacheItem?) -> TCacheItem,
        unsafeUpdateCache: (TParam, TCacheItem) -> TCacheItem?,
        resetEventFlow: Flow<Unit> = emptyFlow(),
        resetEventToResultPublisher: MutableSharedFlow<Result<TParam, TCacheItem, TResponse>?> =
            createMutableSharedFlow(),
        useAuthState: Boolean = true,
    ): Flow<Result<TParam, TCacheItem, TResponse>?>
}
