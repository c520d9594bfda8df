/*
 * Lifecycle observer that launches a refresh of the host each time the owner starts. It uses the
 * host's coroutine scope and context.
 */
package app.refresh

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.plugins.RefreshHost
import kotlinx.coroutines.launch
import sync.refresh
import kotlin.time.Duration.Companion.seconds

class RefreshOnStartObserver(val host: RefreshHost) : DefaultLifecycleObserver {
    /**
     * Starts at construction time, so a start within ten seconds of creating the observer does not
     * refresh.
     */
    private var lastRunMillis: Long = System.currentTimeMillis()
    private val intervalMillis: Long = 10.seconds.inWholeMilliseconds

    override fun onStart(owner: LifecycleOwner) {
        val coroutines = host.coroutines
        // Refreshes at most once per interval when the owner starts.
        coroutines.scope.launch(coroutines.context) {
            // The comparison is strict, so exactly 10000 ms since the last run still skips. The
            // time is recorded only after refresh returns, so if refresh throws, the next start
            // tries again.
            if (System.currentTimeMillis() - lastRunMillis > intervalMillis) {
                host.refresh()
                lastRunMillis = System.currentTimeMillis()
            }
        }
    }
}
