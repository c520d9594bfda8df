package app.webview

import android.os.Bundle
import dialogs.ErrorDialogEvent
import dialogs.ErrorDialogs
import com.arkivanov.decompose.ComponentContext

/**
 * The web-view component type (shop and content tabs, web-view screens): Koin resolves it by this
 * class with the page's WebViewUrl.
 */
abstract class ConfigHandler(componentContext: ComponentContext) : ErrorDialogs(componentContext) {
    /** The saved state of the WebView, or null when it has none and the page must be loaded. */
    abstract fun getWebViewBundle(): Bundle?

    abstract fun updateWebViewState(bundle: Bundle)

    abstract fun onJsMessageReceived(message: String)

    abstract fun copyUrlToClipboard(url: String)

    abstract fun openInExternalBrowser(url: String)

    abstract fun onUrlChanged(url: String)

    /** Closes the root's overlay that shows this page. */
    fun dismissOverlay() {
        setup(ErrorDialogEvent(2, null))
    }
}
