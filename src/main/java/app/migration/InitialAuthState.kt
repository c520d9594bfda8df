package app.migration

import account.user.AuthenticatedUser
import app.user.storage.UserStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Before the stored user is read: the account screen shows neither sign in nor sign out. */
data object InitialAuthState : AuthState

/** No user is signed in. */
data object Unauthenticated : AuthState

/** The stored user as the account screen shows it: signed in with its name, or signed out. */
fun UserStorage.authState(): Flow<AuthState> =
    userState.map { user -> if (user is AuthenticatedUser) Authenticated(user.userName) else Unauthenticated }
