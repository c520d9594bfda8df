package app.webview

import account.user.AuthenticationSource
import android.os.Bundle
import app.clipboard.ClipboardService
import app.navigation.Marker
import app.prefs.RateRequest
import app.prefs.RateThisAppSource
import app.ui.component.ComponentContext
import app.core.registerCallbacks
import kotlinx.coroutines.flow.MutableStateFlow

class WebViewComponent(
    componentContext: ComponentContext,
    webViewUrl: WebViewUrl,
    val authenticationSource: AuthenticationSource,
    val rateThisAppSource: RateThisAppSource,
    val systemNavigation: Marker,
    val clipboardService: ClipboardService,
) : BaseComponent(componentContext) {
    /**
     * True while the last URL passed to onUrlChanged contained "order-submitted".
     */
    private var wasOrderSubmitted = false

    val isLoading = MutableStateFlow(false)
    val webViewUrlState = MutableStateFlow(Page(webViewUrl.url))
    val savedState = MutableStateFlow(Bundle(0))

    init {
        componentContext.lifecycle.addObserver(EventTrackingObserver(0))

        registerState(Page::class, webViewUrlState.value, WebViewCallback(this, 0))

        registerState(ImportViewModel::class, ImportViewModel(false), WebViewCallback(this, 1))

        registerCallbacks(
            lifecycle = componentContext.lifecycle,
            onBackPressed = WebViewCallback(this, 2),
            onPredictiveBack = WebViewCallback(this, 3)
        )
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
