/*
 * Suspending callback that passes the stored token to the settings' pushMessaging.
 */
package app.scan

class TokenRegisterCoroutine(
    private val settings: NotificationSettingsViewModel,
    private val token: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        settings.pushMessaging.m(token)
    }
}
