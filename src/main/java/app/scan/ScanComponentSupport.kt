package app.scan

import com.arkivanov.essenty.lifecycle.doOnStop
import dialogs.ErrorDialogs
import kotlinx.coroutines.flow.emptyFlow
import kotlin.reflect.KClass

/**
 * Registers a screen state that starts at [initial]; [restore] receives a value restored for it.
 * These states hold no serializer, so nothing is restored and they start at [initial].
 */
fun <T : Any> ErrorDialogs.registerSavedState(kClass: KClass<T>, initial: T, restore: (T) -> Unit) {
    register(kClass, initial) { emptyFlow() }
}

/** Runs [callback] each time the component stops (the screen leaves the foreground). */
fun ErrorDialogs.registerCallback(callback: () -> Unit) {
    lifecycle.doOnStop(block = callback)
}
