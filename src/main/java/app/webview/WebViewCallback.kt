package app.webview

import kotlinx.coroutines.flow.emptyFlow

/**
 * The web view component's callbacks, by [kind]: 0 the page to show, 1 the back-navigation setting
 * (it keeps its registered value), 2 system back.
 */
internal class WebViewCallback<R>(
    private val component: WebViewComponent,
    private val kind: Int,
) : () -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R = when (kind) {
        0 -> component.webViewUrlState
        1 -> emptyFlow<Nothing>()
        else -> component.onBack()
    } as R
}
