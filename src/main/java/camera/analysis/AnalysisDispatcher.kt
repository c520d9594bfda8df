/*
 * Keeps a lock-guarded queue of idle analyzers, all of them queued at construction. A caller takes
 * the idle ones with drainQueue, runs them in scope, and puts each back under lock when it
 * finishes. An analyzer that is still busy is absent from the queue, so it misses frames. close
 * closes every analyzer and cancels scope.
 */
package camera.analysis

import java.io.Closeable
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class AnalysisDispatcher<T>(
    val analyzers: List<ImageAnalyzer<T>>,
) : Closeable {
    val lock = Any()
    val queue = LinkedList<ImageAnalyzer<T>>()

    /**
     * SupervisorJob keeps one failed analysis coroutine from cancelling its siblings or the scope.
     */
    val scope = CoroutineScope(SupervisorJob())

    init {
        synchronized(lock) {
            analyzers.forEach(queue::add)
        }
    }

    override fun close() {
        analyzers.forEach(ImageAnalyzer<T>::close)
        scope.cancel()
    }

    // Takes every idle analyzer out of the queue
    fun drainQueue(): List<ImageAnalyzer<T>> {
        val result = mutableListOf<ImageAnalyzer<T>>()
        synchronized(lock) {
            // The size is read under the same lock as the polls, so only analyzers queued before
            // the call are taken.
            repeat(queue.size) {
                queue.poll()?.let { result.add(it) }
            }
        }
        return result
    }
}
