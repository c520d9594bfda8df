package startup

import androidx.lifecycle.withStarted
import app.migration2.MigrationStarter
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Launched at the end of the app's start: waits until the app is first in the foreground and logs
 * it, then moves the earlier version's lists whenever a user is signed in (see [MigrationStarter]).
 */
class StartupObserver(
    private val viewModel: StartupViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.scopeOwner.lifecycle.withStarted { Logger.info("App started in the foreground") }
        MigrationStarter(GlobalContext.get().get()).observe()
    }
}
