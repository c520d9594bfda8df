package clientplugin

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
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
    private val function: suspend (HttpResponse) -> Unit,
    private val client: HttpResponse,
) {
    suspend fun run(scope: CoroutineScope) {
        runCatching {
            function.invoke(client)
        }
        // Runs even if the function threw. Long.MAX_VALUE drains everything left in the content.
        runCatching {
            client.bodyAsChannel().discard(Long.MAX_VALUE)
        }
    }
}
