package app.user.storage

import account.user.AuthEvent
import kotlinx.coroutines.flow.Flow

/**
 * Where the signed-in user is kept: userState is the stored user (null when none), saveUser stores
 * an AuthenticatedUser or clears the store for any other event.
 */
interface UserStorage {
    val userState: Flow<AuthEvent?>

    suspend fun saveUser(authEvent: AuthEvent)
}
