package analytics.events2

/**
 * Wraps a web view URL as a "webview_url" Property, passing 7.
 */
data class WebViewUrl(
    override val value: String,
) : Property(7, value, "webview_url") {
    override fun toString() = "WebViewUrl(value=$value)"
}
