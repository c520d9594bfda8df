/*
 * Wraps a CoroutineDispatcher and forwards every dispatch and CoroutineContext operation to it.
 * Every override is final, so subclasses cannot change this forwarding.
 */
package app.dispatch4

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The opt-in is needed because dispatchYield is internal coroutines API.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
abstract class DelegatingDispatcher(
    val dispatcher: CoroutineDispatcher,
) : CoroutineDispatcher() {
    final override fun dispatch(
        context: CoroutineContext,
        block: Runnable,
    ) {
        dispatcher.dispatch(context, block)
    }

    final override fun dispatchYield(
        context: CoroutineContext,
        block: Runnable,
    ) {
        dispatcher.dispatchYield(context, block)
    }

    final override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)

    /**
     * The limited view is built from the wrapped dispatcher, so the wrapper is not part of what is
     * returned.
     */
    final override fun limitedParallelism(
        parallelism: Int,
    ): CoroutineDispatcher = dispatcher.limitedParallelism(parallelism)

    final override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R,
    ): R = dispatcher.fold(initial, operation)

    final override fun <E : CoroutineContext.Element> get(
        key: CoroutineContext.Key<E>,
    ): E? = dispatcher.get(key)

    final override val key: CoroutineContext.Key<*>
        get() = dispatcher.key

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = dispatcher.minusKey(key)

    /**
     * Both minusKey and plus build their results from the wrapped dispatcher, so a context made
     * from this wrapper holds the delegate and not the wrapper.
     */
    final override fun plus(context: CoroutineContext): CoroutineContext = dispatcher.plus(context)
}
