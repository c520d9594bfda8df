/*
 * A suspending function object that shows the captured tooltip at default mutate priority when
 * invoked; the given scope is ignored.
 */
package app.coroutine2

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class ResumeOnDefaultDispatcher(
    private val mutator: TooltipState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mutator.show(MutatePriority.Default)
    }
}
