/*
 * Opens the URL in whichever app handles a view intent, started from the context behind the
 * component's navigation.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import app.navigation.AndroidNavigation

internal class OpenUrlCoroutine(
    private val component: WebViewComponent,
    private val url: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The cast throws unless navigation is AndroidNavigation.
        val navigation = component.systemNavigation as AndroidNavigation
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // Android requires a new task when starting from a non-Activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        navigation.context.startActivity(intent)
    }
}
