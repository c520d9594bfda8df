package app.flow2

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes a value on, then drops every value that arrives within [window] of it; the next value
 * after the window passes again.
 */
fun <T> Flow<T>.throttleFirst(window: Duration): Flow<T> = flow {
    var lastEmitted = 0L
    collect { value ->
        val now = System.currentTimeMillis()
        if (lastEmitted == 0L || now - lastEmitted >= window.inWholeMilliseconds) {
            lastEmitted = now
            emit(value)
        }
    }
}
