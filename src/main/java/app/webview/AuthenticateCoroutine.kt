/*
 * Restores the session from the key through the component's authentication source and logs
 * failures. The finally block always calls onAuthenticationFinished, even on failure or
 * cancellation.
 */
package app.webview

import java.util.concurrent.CancellationException
import logging.Logger

internal class AuthenticateCoroutine(
    private val component: WebViewComponent,
    private val authKey: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            component.authenticationSource.restoreSession(authKey)
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops.
            throw exception
        } catch (exception: Exception) {
            Logger.errorLazy(exception) { "Error while authenticating WebView content" }
        } finally {
            component.onAuthenticationFinished()
        }
    }
}
