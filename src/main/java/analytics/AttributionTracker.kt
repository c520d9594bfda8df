package analytics

import android.app.Application
import attribution.AttributionProvider
import account.user.AuthEvent
import account.user.AuthenticatedUser
import auth.SignedOut
import com.appsflyer.AppsFlyerLib
import logging.Logger
import session.DependencyMarker
import session.SignOutObserver
import app.analytics.userid.AppsFlyerUserIdReporter

/**
 * Forwards the signed-in user's external ID, or the AppsFlyer-generated UID,
 * to the attribution provider.
 *
 * If AppsFlyer has no UID yet, nothing is forwarded.
 */
internal class AttributionTracker(
    private val application: Application,
    private val attributionProvider: AttributionProvider,
) : SignOutObserver, DependencyMarker {

    /**
     * Signing out switches the attribution ID from the user's external ID back to the AppsFlyer
     * UID.
     */
    override suspend fun onSignOut() {
        reportUserId()
    }

    override suspend fun onAuthEvent(event: AuthEvent) {
        when (event) {
            is AuthenticatedUser -> {
                // attributionProvider must implement AppsFlyerUserIdReporter, or the cast below
                // throws ClassCastException.
                val uid = event.externalUserId
                Logger.track { "Attribution user id set: $uid" }
                (attributionProvider as AppsFlyerUserIdReporter).setUserId(uid)
            }
            SignedOut -> {
                Logger.track { "Signed out, restoring AppsFlyer UID" }
                reportUserId()
            }
        }
    }

    fun reportUserId() {
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(application)
        Logger.track { "AppsFlyer UID: $uid" }
        // With a null UID nothing is sent, so the provider keeps the last ID it received.
        if (uid != null) {
            (attributionProvider as AppsFlyerUserIdReporter).setUserId(uid)
        }
    }
}
