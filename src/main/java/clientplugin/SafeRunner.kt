package clientplugin

import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a function with the given client, catching any exception it throws.
 *
 * @property function The function to run.
 * @property client The client passed to the function.
 */
class SafeRunner(
    private val function: suspend (HttpResponse) -> Unit,
    private val client: HttpResponse,
) {
    /**
     * Runs the function.
     *
     * @param scope The coroutine scope the function runs in.
     * @return The outcome of the call, wrapped in a Result object.
     */
    suspend fun run(scope: CoroutineScope): Result<Unit> = runCatching {
        // Any throwable, including CancellationException, becomes a failed Result instead of
        // reaching the caller.
        function(client)
    }
}
