package dialogs

import app.navigation.DismissEvent
import kotlin.coroutines.Continuation

/**
 * What a component runs through [ErrorDialogs.setup] when back is pressed while it is the root's
 * overlay: it dismisses the overlay. [kind] 2 is the overlay's back press; [continuation] is not
 * used.
 */
class ErrorDialogEvent(val kind: Int, val continuation: Continuation<Unit>?) : suspend () -> Unit {
    override suspend fun invoke() {
        navigate(DismissEvent.INSTANCE)
    }
}
