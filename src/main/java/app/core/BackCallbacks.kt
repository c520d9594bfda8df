/*
 * Subscribes one BackCallbackObserver, built from the given back-gesture callbacks, to the
 * receiving lifecycle.
 */
package app.core

import lifecycle.BackCallbackObserver
import lifecycle.delegate.Lifecycle
import observable.ObservableHandler

/**
 * Every argument defaults to null, so callers pass only the callbacks they need.
 */
public fun Lifecycle.registerCallbacks(
    handler: ObservableHandler? = null,
    onStarted: (() -> Unit)? = null,
    onStopped: (() -> Unit)? = null,
    onProgressed: (() -> Unit)? = null,
    onInvoked: (() -> Unit)? = null,
    onCancelled: (() -> Unit)? = null,
): Unit = subscribe(BackCallbackObserver(handler, onStarted, onStopped, onProgressed, onInvoked, onCancelled))
