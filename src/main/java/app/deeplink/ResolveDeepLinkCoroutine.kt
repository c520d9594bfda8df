package app.deeplink

import android.net.Uri
import app.util.DeepLinkParser
import com.lannotec.lannotec.deeplink.DeepLinkEntryActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a coroutine block; links the parser maps to null emit nothing.
 */
fun resolveDeepLink(uri: Uri, activity: DeepLinkEntryActivity): suspend CoroutineScope.() -> Unit = {
    val deepLink = DeepLinkParser.parseDeepLink(uri)

    deepLink?.let {
        activity.sharedEventBus.emit(deepLink)
    }
}
