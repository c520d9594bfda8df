package app.webview

import android.webkit.JavascriptInterface
import logging.Logger

/**
 * JavaScript interface for communication from WebView to Native.
 * @param onJsMessageReceived Callback function to handle messages from JavaScript.
 */
class JsBridge(
    val onJsMessageReceived: (String) -> Unit
) {
    /**
     * Handles messages received from JavaScript.
     */
    @JavascriptInterface
    fun jsMessageHandler(message: String) {
        // Android calls JavascriptInterface methods on a WebView background thread, so the
        // callback does not run on the main thread.
        Logger.log(3) { message }
        onJsMessageReceived(message)
    }

    companion object {
        const val NAME = "JSBridge"
    }
}
