/*
 * Logs, then reads the user's auth state through collectWithTimeout and hands that value, with the
 * component, to an AuthIsChecked step run via runInScope.
 */
package app.user

import app.flow2.collectWithTimeout
import logging.Logger

class ConnectivityCheckFlow(
    private val component: UserComponent,
) : SnackbarSource {
    override suspend fun check() {
        Logger.info { "Fetching user auth state" }
        val authState = component.authenticationSource.authState.collectWithTimeout()
        component.runInScope(AuthIsChecked(isAuthenticated = authState, component = component))
    }
}
