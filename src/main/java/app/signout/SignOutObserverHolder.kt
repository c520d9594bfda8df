package app.signout

import account.user.AnonymousUser
import app.core.async.SignOutObserver
import app.user.storage.UserStorage
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * Hands every change of the stored user to each [SignOutObserver] (the experiment user, analytics,
 * attribution): the signed-in user, or [AnonymousUser] when none is stored.
 */
class SignOutObserverHolder(
    private val userSource: UserStorage,
    private val observers: List<SignOutObserver>,
) {
    /** Collects the stored user until the caller's scope ends; observers of one event run concurrently. */
    suspend fun observe() {
        userSource.userState
            .map { it ?: AnonymousUser }
            .distinctUntilChanged()
            .collect { event ->
                Logger.infoLazy(3) { "Notifying ${observers.size} observers of $event" }
                coroutineScope { observers.map { async { it.onAuthEvent(event) } }.awaitAll() }
            }
    }
}
