package app.coroutine2

import androidx.compose.foundation.MutatePriority
import app.ui.PriorityMutator
import kotlinx.coroutines.CoroutineScope

/**
 * The scope passed to invoke is never used; every call resumes the mutator at
 * MutatePriority.Default.
 */
class ResumeOnDefaultDispatcher(
    private val mutator: PriorityMutator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mutator.resume(MutatePriority.Default)
    }
}
