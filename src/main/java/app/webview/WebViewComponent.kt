package app.webview

import account.user.AuthenticationSource
import android.os.Bundle
import app.clipboard.ClipboardService
import app.navigation.Marker
import app.prefs.RateRequest
import app.prefs.RateThisAppSource
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.flow.MutableStateFlow
import webpage.ImportViewModel

class WebViewComponent(
    componentContext: ComponentContext,
    webViewUrl: WebViewUrl,
    val authenticationSource: AuthenticationSource,
    val rateThisAppSource: RateThisAppSource,
    val systemNavigation: Marker,
    val clipboardService: ClipboardService,
) : ConfigHandler(componentContext) {
    /**
     * True while the last URL passed to onUrlChanged contained "order-submitted".
     */
    private var wasOrderSubmitted = false

    val isLoading = MutableStateFlow(false)
    val webViewUrlState = MutableStateFlow(Page(webViewUrl.url))
    val savedState = MutableStateFlow(Bundle(0))

    init {
        componentContext.lifecycle.subscribe(EventTrackingObserver(0))

        registerState(Page::class, webViewUrlState.value, WebViewCallback(this, 0))

        registerState(ImportViewModel::class, ImportViewModel(false), WebViewCallback(this, 1))

        // System back is the page's only while back navigation in the page is on; otherwise it
        // falls through to the tabs and the stack.
        registerBackHandler(isEnabled = state(ImportViewModel::class).value.webBackNavigationEnabled, handler = WebViewCallback(this, 2))
    }

    override fun getWebViewBundle(): Bundle? = savedState.value.takeUnless { it.isEmpty }

    override fun updateWebViewState(bundle: Bundle) {
        savedState.value = bundle
    }

    /**
     * The page posts the session as JSON (authKey, username, authTicket); a blank ticket signs out.
     */
    override fun onJsMessageReceived(message: String) {
        isLoading.value = true
        launch(AuthenticateCoroutine(this, message))
    }

    fun onAuthenticationFinished() {
        isLoading.value = false
    }

    override fun copyUrlToClipboard(url: String) {
        launch(CopyToClipboardCoroutine(this, url))
    }

    override fun openInExternalBrowser(url: String) {
        launch(OpenUrlCoroutine(this, url))
    }

    /** Loads [url] as a new page: the saved WebView state is dropped so the page loads afresh. */
    fun loadUrl(url: String) {
        savedState.value = Bundle(0)
        webViewUrlState.value = Page(url)
    }

    override fun onUrlChanged(url: String) {
        // A rate request is saved only when leaving an order-submitted page: order-submitted then
        // home triggers one, order-submitted twice in a row does not.
        if (wasOrderSubmitted && !url.contains("order-submitted")) {
            val rateRequest = RateRequest(currentScreen = "WebView")
            launch(RateThisAppCoroutine(this, rateRequest))
        }

        // Updated after the check, so the comparison above always sees the previous URL.
        wasOrderSubmitted = url.contains("order-submitted")
    }
}
