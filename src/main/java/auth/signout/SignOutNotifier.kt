package auth.signout

import app.core.async.DependencyMarker
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger

/**
 * Notifies sign out observers when a user is signing out.
 */
class SignOutNotifier(
  val signOutObservers: ArrayList<DependencyMarker>,
) {
  /**
   * Notifies observers that the user is signing out.
   * Runs all sign-out tasks concurrently.
   */
  suspend fun notifySignedOut() {
    Logger.infoLazy(3) { "Notifying observers of sign out started" }
    // Observers swallow ordinary errors, so one failure does not stop the others; an empty list
    // finishes at once.
    coroutineScope { signOutObservers.map { async { it.signOutCoroutine() } }.awaitAll() }
    Logger.infoLazy(3) { "Notifying observers of sign out completed" }
  }
}
