package app.backnav

/**
 * A ToggleComponent that forwards back gesture events to lambdas.
 */
class LambdaBackCallback(
    enabled: Boolean,
    priority: Int,
    // Gesture started
    private val onStarted: ((backEvent: BackEvent) -> Unit)?,

    // Gesture progress updated
    private val onProgressed: ((backEvent: BackEvent) -> Unit)?,

    // Called from stop(), when the callback is removed during a gesture
    private val onInvoked: (() -> Unit)?,

    // Called from start(), when the gesture completes
    private val onCancelled: () -> Unit
) : ToggleComponent(priority, enabled) {

    /**
     * Runs onCancelled. The dispatcher calls start() when it clears the current callback at the
     * end of a gesture.
     */
    override fun start() {
        onCancelled()
    }

    override fun stop() {
        onInvoked?.invoke()
    }

    override fun attach(backEvent: BackEvent) {
        onProgressed?.invoke(backEvent)
    }

    /**
     * Runs onStarted. The dispatcher calls detach() once, when it first hands a gesture to this
     * callback.
     */
    override fun detach(backEvent: BackEvent) {
        onStarted?.invoke(backEvent)
    }
}
