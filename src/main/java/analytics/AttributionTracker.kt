/*
 * Keeps the attribution provider's user ID in step with sign-in state. An authenticated user's
 * external ID is sent; on sign-out or an anonymous user, the AppsFlyer UID for this install is
 * sent instead. Both paths call setUserId on the provider cast to AppsFlyerUserIdReporter.
 */
package analytics

import android.app.Application
import app.attribution.ListClickData as AttributionProvider
import account.user.AnonymousUser
import account.user.AuthEvent
import account.user.AuthenticatedUser
import com.appsflyer.AppsFlyerLib
import logging.Logger
import app.core.async.DependencyMarker
import app.core.async.SignOutObserver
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

    override suspend fun signOut() {
        reportUserId()
    }

    override suspend fun onAuthEvent(event: AuthEvent) {
        when (event) {
            is AuthenticatedUser -> {
                val uid = event.externalUserId
                Logger.d { "Attribution user id set: $uid" }
                (attributionProvider as AppsFlyerUserIdReporter).setUserId(uid.value)
            }
            // AnonymousUser is matched by equality rather than by type, and restoring the UID
            // takes the same path as signOut.
            AnonymousUser -> {
                Logger.d { "Signed out, restoring AppsFlyer UID" }
                reportUserId()
            }
        }
    }

    /**
     * Reads the UID that AppsFlyer holds for this application. When it is null, no call is made,
     * so the provider is not handed a new ID.
     */
    fun reportUserId() {
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(application)
        Logger.d { "AppsFlyer UID: $uid" }
        if (uid != null) {
            (attributionProvider as AppsFlyerUserIdReporter).setUserId(uid)
        }
    }
}
