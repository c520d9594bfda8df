/*
 * Starts the AppsFlyer SDK for attribution. start() builds one listener holder around this
 * instance. It then initialises the shared AppsFlyerLib instance with the key, a conversion
 * callback that wraps that holder, and the application. Next it subscribes a deep link listener
 * that uses the same holder, and finally starts the SDK. Storage, analytics and the deep link
 * buffer are held as public fields so code given this object can reach them.
 */
package app.attribution

import android.app.Application
import analytics.events2.AnalyticsTracker
import app.attribution.config.AttributionStarter
import app.deeplink2.MultiTypeHolder
import app.dispatch4.IoDispatcher
import app.preferences.AttributionStorage
import app.stream.SharedEventBuffer
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/** AppsFlyer implementation. Starts the SDK with a conversion listener and a deep link listener. */
class AppsFlyerAttribution(
    val application: Application,
    val provider: ListClickData,
    val analytics: AnalyticsTracker,
    val attributionStorage: AttributionStorage,
    val deepLinkSource: SharedEventBuffer,
    ioDispatcher: IoDispatcher
) : AttributionStarter {

    val scope = CoroutineScope(ioDispatcher)

    /**
     * The order matters: init gets the key and conversion callback before start(), and the deep
     * link subscription is made before start() so no deep link is missed.
     */
    override fun start() {
        val listener = MultiTypeHolder(19, this)
        try {
            val appsFlyerLib = AppsFlyerLib.getInstance()
            appsFlyerLib.setDebugLog(false)
            appsFlyerLib.init(
                APPSFLYER_DEV_KEY,
                MultiTypeHolder(20, listener), // conversion listener
                application
            )
            val appsFlyerDeepLinkListener = AppsFlyerDeepLinkListener(provider, listener)
            appsFlyerLib.subscribeForDeepLink(appsFlyerDeepLinkListener)
            appsFlyerLib.start(application)
            Logger.info { "AppsFlyer AppsFlyerLib.getInstance().start(application) was called." }
        } catch (e: Exception) {
            Logger.error(e) { "Error starting AppsFlyer" }
        }
    }

    companion object {
        private const val APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }
}
