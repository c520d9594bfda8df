package lifecycle.delegate

import com.arkivanov.essenty.lifecycle.Lifecycle

/**
 * Lifecycle callbacks of a screen component, plus [track], which records that the screen was
 * viewed; the component runs it once the screen is created.
 */
interface LifecycleObserver : Lifecycle.Callbacks {
    fun track()
}
