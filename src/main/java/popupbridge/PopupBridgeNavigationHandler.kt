package popupbridge

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a popup's URL in the browser. */
class PopupBridgeNavigationHandler(private val context: Context) : PopupBridgeNavigationListener {
    override fun onUrlOpened(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
