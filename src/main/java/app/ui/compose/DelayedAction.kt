/*
 * Suspends for 150 ms in the caller's coroutine, then calls action once; cancellation during the
 * delay skips the call.
 */
package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 150 ms, then runs [action].
 */
class DelayedAction(
    val action: Function0<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(150L)
        action.invoke()
    }
}
