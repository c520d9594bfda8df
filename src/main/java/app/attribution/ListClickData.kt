package app.attribution

/**
 * Attribution provider that is told the app's user id (AppsFlyerUserIdReporter).
 */
interface ListClickData {
    fun setUserId(userId: String)
}
