package app.account

/**
 * Fetches the signed-in user's information (UserInfoClient).
 */
interface UserInfoApi {
    suspend fun fetchUserInfo(): UserResponse
}
