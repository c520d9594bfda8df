package app.backnav

import app.util.CallbackHolder

/**
 * The callback dispatcher that manages a collection of back gesture callbacks.
 */
internal class BackDispatcher : ComponentListener {
    // Set of registered back callbacks
    private var callbacks = setOf<ToggleComponent>()
    
    // Enable state and listeners
    private var enabled = false
    private var enabledListeners = setOf<(Boolean) -> Unit>()
    private val enabledListener: (Boolean) -> Unit = {
        updateEnabledState()
    }
    
    // Currently active callback holder during a gesture
    private var currentHolder: CallbackHolder? = null

    // Callback removal handler
    override fun onStart(component: ToggleComponent) {
        // Removing a callback that is not registered throws IllegalStateException, so a second
        // removal fails.
        check(component in callbacks) { "Callback is not registered" }
        
        // Remove the callback and detach the enabled listener from it
        callbacks = callbacks - component
        component.owner -= enabledListener
        
        // Special handling if this is the current receiver
        if (component == currentHolder?.callback) {
            // Clearing the holder before stop() makes the next dispatchProgress hand the gesture
            // to the newest remaining callback.
            currentHolder?.callback = null
            component.stop()
        }
        
        // Update enabled state since callback set has changed
        updateEnabledState()
    }
    
    // Callback registration handler
    override fun onStop(component: ToggleComponent) {
        // Registering the same callback twice throws IllegalStateException.
        check(component !in callbacks) { "Callback is already registered" }
        
        // Add the callback and attach the enabled listener to it
        callbacks = callbacks + component
        component.owner += enabledListener
        
        // Update enabled state since callback set has changed
        updateEnabledState()
    }

    // Whether the callback is registered
    override fun isVisible(component: ToggleComponent): Boolean = component in callbacks

    fun clearCurrentCallback() {
        // If no callback took the gesture, the newest registered one is used. With none
        // registered, nothing is notified.
        val lastCB = currentHolder?.callback ?: callbacks.lastOrNull()
        currentHolder = null
        
        // Notify end of gesture
        lastCB?.start()
    }
    
    /**
     * Checks if any registered callback is currently enabled.
     */
    private fun hasEnabledCallbacks() = callbacks.any { it.enabled }
    
    /**
     * Updates the enabled state based on whether any callbacks are enabled.
     */
    private fun updateEnabledState() = with(hasEnabledCallbacks()) {
        // Listeners fire only when the value flips. Going from one enabled callback to two
        // notifies nobody.
        if (enabled != this) {
            enabled = this
            enabledListeners.forEach { it(this) }
        }
    }

    // Callback progress handler
    fun dispatchProgress(backEvent: BackEvent) {
        currentHolder?.run {
            // Hand the gesture to a callback if none has received it yet
            if (callback == null) {
                // The most recently added enabled callback takes the gesture. detach gets the holder's
                // event, not this progress event.
                callback = callbacks.lastOrNull { it.enabled }
                callback?.detach(event)
            }

            callback?.attach(backEvent)
        }
    }
}
