/*
 * Buffers DeepLink2 events in a shared flow and exposes them through events. The events view drops
 * consecutive repeats and is shared in the background on ioDispatcher.
 */
package app.stream

import app.deeplink.DeepLink2
import app.dispatch4.IoDispatcher
import app.flow2.shareInBackgroundDefault
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class SharedEventBuffer(ioDispatcher: IoDispatcher) {

    /**
     * Replay 1 hands the latest event to each new collector. Once the 32 extra slots are full, the
     * oldest event is dropped, so emit never suspends.
     */
    private val buffer = MutableSharedFlow<DeepLink2>(
        replay = 1,
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events = flow {
        // Forwards buffered events, skipping a repeat of the one forwarded just before.
        var hasPrevious = false
        var previous: DeepLink2? = null
        // Repeats are judged by equals against the last forwarded event only. An input of A, A, B,
        // A forwards A, B, A.
        buffer.collect { event ->
            if (!hasPrevious || event != previous) {
                hasPrevious = true
                previous = event
                emit(event)
            }
        }
    }.shareInBackgroundDefault(ioDispatcher)

    suspend fun emit(value: DeepLink2) {
        buffer.emit(value)
    }
}
