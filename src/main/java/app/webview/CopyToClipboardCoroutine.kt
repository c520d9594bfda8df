/*
 * Copies the text to the system clipboard as a plain-text clip. It reaches the Android context
 * through the component's clipboard service.
 */
package app.webview

import android.content.ClipData
import android.content.ClipboardManager
import app.clipboard.AndroidClipboardService

internal class CopyToClipboardCoroutine(
    private val component: WebViewComponent,
    private val text: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The cast throws if the service is another ClipboardService type.
        val clipboardService = component.clipboardService as AndroidClipboardService
        val clipboard = clipboardService.context.getSystemService(ClipboardManager::class.java)
        val clip = ClipData.newPlainText("", text)
        // !! throws if the system returns no ClipboardManager.
        clipboard!!.setPrimaryClip(clip)
    }
}
