package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import app.util.observable.ObservableState

/**
 * Remembers a Compose state holding the current value of an observable.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> rememberCurrentValue(observable: ObservableState): MutableState<T> {
    // Reuse the state holder if the observable instance hasn't changed
    val state = remember(observable, structuralEqualityPolicy<T>()) {
        // Starts from the current value so the first composition does not wait for a notification.
        mutableStateOf(observable.value as T, structuralEqualityPolicy())
    }

    // Clean up observer when the observable instance changes
    DisposableEffect(observable) {
        // Structural equality means an equal value written here triggers no recomposition.
        val observer: (Any) -> Unit = { state.value = it as T }
        val subscription = observable.observe(observer)
        // Removes the same lambda instance that was added, so an old observable stops writing to
        // this state.
        onDispose { subscription.cancel() }
    }

    return state
}
