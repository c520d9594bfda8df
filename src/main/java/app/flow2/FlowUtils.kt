/*
 * Small coroutine and Flow helpers that combine two flows, wait for a first matching item within a
 * time limit with an optional fallback, share a flow on an I/O dispatcher with the latest value
 * replayed, and run a suspend function over a list concurrently. The helpers share no state and
 * can be called in any order.
 */
package app.flow2

import app.dispatch4.IoDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withTimeout
import logging.Logger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

fun <T1, T2, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    transform: (T1, T2) -> R
): Flow<R> = flow.combine(flow2) { first, second -> transform(first, second) }

// Falls back to defaultValue when no matching item arrives before the timeout.
suspend fun <T> collectOrDefaultOnTimeout(
    flow: Flow<T>,
    defaultValue: T,
    timeout: Duration = 10.seconds,
    block: suspend (T) -> Boolean = { true }
): T {
    // Only a timeout is caught, so a NoSuchElementException from a flow that completes without a
    // match still propagates.
    return try {
        collectWithTimeout(flow, timeout, block)
    } catch (e: TimeoutCancellationException) {
        Logger.errorLazy(e, { "Call failed with timeout exception after $timeout, using fallback: $defaultValue " }, 2)
        defaultValue
    }
}

suspend fun <T> collectWithTimeout(
    flow: Flow<T>,
    timeout: Duration = 10.seconds,
    block: suspend (T) -> Boolean = { true }
): T {
    // first(block) cancels collection at the first item for which block returns true, and
    // withTimeout throws TimeoutCancellationException if none arrives in time.
    return withTimeout(timeout) { flow.first(block) }
}

fun <T> createMutableSharedFlow(): MutableSharedFlow<T> {
    // With replay 0 and one extra slot, tryEmit succeeds when that slot is free, and emissions
    // with no subscribers are not kept.
    return MutableSharedFlow(extraBufferCapacity = 1)
}

fun <T> Flow<T>.shareInBackground(
    ioDispatcher: IoDispatcher,
    sharingStarted: SharingStarted
): SharedFlow<T> {
    // A new scope is created on each call, so the upstream collector belongs to it rather than to
    // the caller.
    val scope = CoroutineScope(ioDispatcher.plus(CoroutineExceptionHandler { _, _ -> }))
    // replay = 1 gives each new subscriber the latest value straight away.
    return shareIn(scope, sharingStarted, replay = 1)
}

fun <T> Flow<T>.shareInBackgroundDefault(
    ioDispatcher: IoDispatcher
): SharedFlow<T> {
    // The upstream stops 200 ms after the last subscriber leaves, and with 0 the replayed value is
    // cleared at once, so a later subscriber waits for fresh data.
    val started = SharingStarted.WhileSubscribed(200L, 0L)
    return shareInBackground(ioDispatcher, started)
}

suspend fun <T> parallelTransform(
    productIds: ArrayList<T>,
    transform: suspend (T) -> Unit
): List<Unit> = coroutineScope {
    // Results come back in input order, and if one transform fails, the others are cancelled and
    // the error is rethrown.
    productIds.map {
        async {
            transform(it)
        }
    }.awaitAll()
}

suspend fun <T, R> parallelMap(
    items: ArrayList<T>,
    block: suspend (T) -> R
): List<R> = coroutineScope {
    items.map { item ->
        async {
            block(item)
        }
    }.awaitAll()
}
