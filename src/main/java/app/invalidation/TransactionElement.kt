/*
 * Coroutine context element, found through its companion Key, that carries a transaction
 * dispatcher and a counter starting at zero. The counter is atomic so coroutines on different
 * threads can update it.
 */
package app.invalidation

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class TransactionElement(val transactionDispatcher: ContinuationInterceptor) :
    CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<*>
        get() = TransactionElement

    val activeCount = AtomicInteger(0)
}
