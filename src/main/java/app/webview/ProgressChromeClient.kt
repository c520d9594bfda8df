package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * WebChromeClient to provide progress updates to the caller.
 *
 * @property onProgressChanged Callback for progress updates.
 */
class ProgressChromeClient(
    val onProgressChanged: (Int) -> Unit
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // newProgress is the WebView load progress from 0 to 100, passed on unchanged after the
        // base class handles it.
        super.onProgressChanged(view, newProgress)
        this.onProgressChanged.invoke(newProgress)
    }
}
