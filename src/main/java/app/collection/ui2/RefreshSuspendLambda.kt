package app.collection.ui2

import kotlinx.coroutines.CoroutineScope
import l0.v_2

/**
 * This only builds the block; state.f() runs whenever the block is invoked.
 */
internal fun RefreshSuspendLambda(state: v_2): suspend CoroutineScope.() -> Unit = {
    state.f()
}
