/*
 * Runs one fetchCached flow with no-op authentication and holds its first fetch open on a
 * deferred. A second refresh starts while that fetch is held. Each refresh listens on the results
 * flow before emitting reset request 7, and both must receive a result carrying 7.
 */
package app.paging

import account.user.AuthenticationSource
import auth.SessionStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** The reset requests and their published results, as CollectionRepository.refreshCollections asks for them. */
class CacheFlowFactoryImplTest {
    /**
     * Neither auth dependency does anything: the scope flow never emits and no ticket or user id
     * is stored.
     */
    private val factory = CacheFlowFactoryImpl(
        object : AuthenticationSource {
            override val scope = MutableSharedFlow<Unit>()
            override suspend fun restoreSession(userKey: String) = Unit
        },
        object : SessionStore {
            override fun clearAuthTicket() = Unit
            override fun getAuthTicket(): String? = null
            override fun setAuthTicket(authTicket: String) = Unit
            override fun getExternalUserId(): String? = null
            override fun setExternalUserId(externalUserId: String) = Unit
        },
    )

    /** A second refresh that subscribes while the first one's fetch runs gets a result too, and the first one still does. */
    @Test
    fun overlappingRefreshesBothGetTheirResult() = runBlocking(Dispatchers.Default) {
        val cache = MutableStateFlow<String?>("cached")
        val requests = MutableSharedFlow<Int>()
        val results = MutableSharedFlow<CacheResult<Int, String, String>?>()
        val firstFetchStarted = CompletableDeferred<Unit>()
        val releaseFirstFetch = CompletableDeferred<Unit>()
        // Counts fetches; only the first call blocks until releaseFirstFetch completes.
        var fetches = 0
        val shared = factory.fetchCached(
            cacheFlow = cache,
            unsafeFetchFunction = {
                if (fetches++ == 0) { firstFetchStarted.complete(Unit); releaseFirstFetch.await() }
                "fetch $fetches"
            },
            unsafeResponseToCacheItem = { response, _ -> response },
            unsafeUpdateCache = { cache.value = it },
            resetEventFlow = requests,
            resetEventToResultPublisher = results,
            useAuthState = false,
        ).launchIn(this)
        // Emitting from onSubscription means the request goes out only after this caller listens
        // on results, so a result published at once cannot be missed.
        fun refresh() = async { results.onSubscription { requests.emit(7) }.first { it?.param == 7 } }

        withTimeout(5_000) {
            // requests keeps no replay, so an emit before the factory subscribes would be lost.
            requests.subscriptionCount.first { it > 0 }
            val first = refresh()
            firstFetchStarted.await()
            val second = refresh()
            // Both refreshes now listen on results while the first fetch is still held.
            results.subscriptionCount.first { it == 2 }
            releaseFirstFetch.complete(Unit)
            assertEquals(7, first.await()?.param)
            assertEquals(7, second.await()?.param)
        }
        // shared is the Job from launchIn; cancelling it lets runBlocking return.
        shared.cancel()
    }
}
