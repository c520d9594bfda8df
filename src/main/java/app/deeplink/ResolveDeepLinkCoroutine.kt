/*
 * Builds a coroutine block that parses the uri. It emits the result on the activity's
 * sharedEventBus only when parsing yields a non-null deep link.
 */
package app.deeplink

import android.net.Uri
import app.util.parseDeepLink
import com.lannotec.lannotec.MainActivity
import kotlinx.coroutines.CoroutineScope

fun resolveDeepLink(uri: Uri, activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    val deepLink = uri.parseDeepLink()

    deepLink?.let {
        activity.sharedEventBus.emit(deepLink)
    }
}
