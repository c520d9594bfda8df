package app.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger

/**
 * WebView client that detects when the user has logged out by monitoring URL navigation.
 */
internal class LogoutDetectingWebViewClient(
    initialUrl: String,
    private val onJsMessageReceived: (String) -> Unit,
) : WebViewClient() {

    /**
     * Seeded from the starting URL, so a WebView that opens on a logout page still clears the
     * session once it navigates away.
     */
    private var wasOnLogoutUrl = initialUrl.contains("/logout")

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url != null) {
            val loadedLogoutPage = url.contains("/logout")

            // Detect logout: was on logout page, now not (and not on null transition)
            if (wasOnLogoutUrl && !loadedLogoutPage) {
                Logger.infoLazy { "Logout deeplink invoked, clearing local session" }
                onJsMessageReceived("""{"authKey":"","username":"","authTicket":""}""")
            }
            // Null URLs leave the flag alone, so the clear fires once per exit from a logout URL.
            wasOnLogoutUrl = loadedLogoutPage
        }
    }
}
