/*
 * Restores a signed-in session from a JSON string holding an auth ticket, writes the ticket and
 * user to storage, then emits on the shared Unit flow exposed as scope. authStateJob runs that
 * flow on the IO dispatcher and restarts collecting it each time the lifecycle latch's state flow
 * emits.
 */
package account.user

import app.account.UserResultApi
import app.dispatch4.IoDispatcher
import app.flow2.createMutableSharedFlow
import app.flow2.runOn
import app.paging.AppLifecycleLatch
import app.user.storage.UserStorage
import auth.SessionStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.serialization.json.Json
import logging.Logger
import java.util.concurrent.CancellationException

class AuthRepository(
    lifecycleLatch: AppLifecycleLatch,
    ioDispatcher: IoDispatcher,
    private val json: Json,
    private val authStorage: SessionStore,
    private val service: UserResultApi,
    private val userStorage: UserStorage
) : AuthenticationSource {

    override val scope: MutableSharedFlow<Unit> = createMutableSharedFlow()

    internal val authStateJob = runOn(
        lifecycleLatch.stateFlow.flatMapLatest { scope },
        ioDispatcher
    )

    override suspend fun restoreSession(userKey: String)
    {
        try {
            Logger.info(3) { "Restoring session" }

            // A malformed string throws here and is logged and rethrown by the generic catch
            // below.
            val authData = json.decodeFromString<AuthResponse>(userKey)

            // A blank ticket, empty included, signs out: the ticket is cleared, AnonymousUser
            // saved, and scope still emits.
            if (authData.authTicket.isBlank()) {
                Logger.info(3) { "Auth ticket is blank, signing out" }
                authStorage.clearAuthTicket()
                userStorage.saveUser(AnonymousUser)
                scope.emit(Unit)
                return
            }

            Logger.info(3) { "Storing auth ticket" }
            // Saved before fetchUser, so if the fetch throws the new ticket stays stored while the
            // saved user is unchanged.
            authStorage.setAuthTicket(authData.authTicket)

            Logger.info(3) { "Fetching user" }
            val toUser: AuthenticatedUser = service.fetchUser().toAuthenticated()
            userStorage.saveUser(toUser)
            authStorage.setExternalUserId(toUser.externalUserId.value)
            scope.emit(Unit)

        } catch (e: CancellationException) {
            // Cancellation is rethrown without the error log.
            throw e
        } catch (e: Exception) {
            Logger.error(e, { "Failed to restore session" }, 2)
            throw e
        }
    }
}
