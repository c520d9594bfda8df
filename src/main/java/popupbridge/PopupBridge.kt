package popupbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity

/**
 * Lets a page open popups outside the web view: it installs [webViewClient] on [webView] and adds
 * the `popupBridge` script interface, whose `open(url)` goes to the navigation listener. The page
 * returns to the app through [returnUrlScheme].
 */
class PopupBridge(
    val activity: ComponentActivity,
    webView: WebView,
    val returnUrlScheme: String,
    webViewClient: WebViewClient,
) {
    private var navigationListener: PopupBridgeNavigationListener? = null

    init {
        webView.webViewClient = webViewClient
        webView.addJavascriptInterface(this, "popupBridge")
    }

    fun setNavigationListener(listener: PopupBridgeNavigationListener) {
        navigationListener = listener
    }

    @JavascriptInterface
    fun getReturnUrlPrefix(): String = "$returnUrlScheme://popupbridgev1/"

    @JavascriptInterface
    fun open(url: String) {
        navigationListener?.onUrlOpened(url)
    }
}

fun interface PopupBridgeNavigationListener {
    fun onUrlOpened(url: String)
}
