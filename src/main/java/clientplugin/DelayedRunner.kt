package clientplugin

import app.client.ClientResponse
import io.ktor.utils.io.discard
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a function with the given client, then discards whatever is left of the
 * client's content. Failures of either step are ignored.
 *
 * @property function The function to run.
 * @property client The client passed to the function.
 */
class DelayedRunner(
    private val function: suspend (ClientResponse) -> Unit,
    private val client: ClientResponse,
) {
    suspend fun run(scope: CoroutineScope) {
        runCatching {
            function.invoke(client)
        }
        // Runs even if the function threw. Long.MAX_VALUE drains everything left in the content.
        runCatching {
            client.content().discard(Long.MAX_VALUE)
        }
    }
}
