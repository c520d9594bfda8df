package auth.signout

import app.core.async.DependencyMarker
import logging.Logger
import java.util.concurrent.CancellationException

/**
 * A suspending function that wraps the signOut function.
 * Exceptions are logged; a cancellation is logged and rethrown.
 */
suspend fun DependencyMarker.signOutCoroutine() {
  try {
    signOut()
  } catch (e: CancellationException) {
    Logger.errorLazy(e) { "Cancellation exception during sign out" }
    throw e
  } catch (e: Exception) {
    Logger.errorLazy(e) { "Exception during sign out" }
  }
}
