package app.analytics.userid

import app.attribution.ListClickData
import logging.Logger
import com.appsflyer.AppsFlyerLib

/**
 * Passes the app's user id to AppsFlyer as the customer user id.
 */
class AppsFlyerUserIdReporter : ListClickData {
    /**
     * Failures are logged and swallowed, so a failing attribution call never reaches the caller.
     */
    override fun setUserId(userId: String) {
        try {
            AppsFlyerLib.getInstance().setCustomerUserId(userId)
        } catch (e: Exception) {
            Logger.errorLazy(e) { "Unable to set userId in AppsFlyer: $userId" }
        }
    }
}
