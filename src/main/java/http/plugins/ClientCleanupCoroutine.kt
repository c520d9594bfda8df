/*
 * Waits for the owner's coroutine Job to finish and then, whether the wait ends normally or by
 * cancellation, evicts every client's pooled connections and shuts down its dispatcher executor.
 */
package http.plugins

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ClientCleanupCoroutine(val owner: HttpClientProvider) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            owner.context[Job]!!.join()
        } finally {
            owner.clients.entries.forEach {
                val client = it.value
                client.connectionPool.evictAll()
                client.dispatcher.executorService.shutdown()
            }
        }
    }
}
