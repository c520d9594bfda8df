package app.account

/**
 * Fetches the signed-in user (UserResultClient).
 */
interface UserResultApi {
    suspend fun fetchUser(): UserResponse
}
