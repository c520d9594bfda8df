package app.paging

import app.dispatch4.IoDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Whether the app is in the foreground: [ActivityVisibilityTracker] counts the started activities
 * here, and [stateFlow] is true while at least one of them is started.
 */
class AppLifecycleLatch(ioDispatcher: IoDispatcher) {
    private val startedActivities = MutableStateFlow(0)

    val stateFlow: StateFlow<Boolean> = startedActivities.map { it > 0 }
        .stateIn(CoroutineScope(ioDispatcher), SharingStarted.Eagerly, false)

    fun activityStarted() = startedActivities.update { it + 1 }

    fun activityStopped() = startedActivities.update { it - 1 }
}
