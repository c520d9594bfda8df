package app.ui.compose

import app.actions.AppActionHandler
import app.state.ListStateValue
import kotlinx.coroutines.CoroutineScope

/**
 * Triggers [AppActionHandler.refresh] when the current and target values of [owner] are equal,
 * the current value is true and no refresh is running.
 */
class RefreshOnStateChange(
    val owner: ListStateValue,
    val stateHolder: AppActionHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val holder = owner
        val current = holder.currentValue

        // Refreshes only once the value has settled on its target, no refresh is running and the
        // settled value is true.
        if (current.value == holder.targetValue.value) {
            // isRefreshing must hold a non-null Boolean; null would make this cast throw.
            if (!(holder.isRefreshing.value as Boolean)) {
                if (current.value as Boolean) {
                    AppActionHandler.refresh(stateHolder)
                }
            }
        }
    }
}
