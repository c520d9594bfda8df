package L0

import kotlinx.coroutines.suspendCancellableCoroutine

class f_2(@JvmField val a: C0_2) : a0_2 {

    @JvmField
    val b = Pd.d_2(10)

    // Registers the frame callback with [b] and suspends until it is resumed; cancellation hands the registration to the handler.
    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> t(onFrame: (Long) -> R): R =
        suspendCancellableCoroutine { continuation ->
            val awaiter = e_2()
            // The continuation and callback are set before the awaiter is registered, so [b]
            // receives it complete.
            awaiter.a = continuation
            awaiter.b = onFrame
            val handle = b.k(awaiter, a)
            continuation.invokeOnCancellation(C9.D1_2(3, handle) as (Throwable?) -> Unit)
        }
}
