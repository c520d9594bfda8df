package app.webview

/**
 * Represents a web page to be displayed in the WebView screen.
 * The [reloadKey] makes every instance distinct, even when the URL is the same.
 */
class Page(val url: String) {
    /**
     * Built from System.nanoTime(), so two Pages with the same URL created at different times are
     * not equal, and emitting one counts as a new page.
     */
    val reloadKey: Long = System.nanoTime()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        // Both url and reloadKey must match, and hashCode mixes the same two fields.
        if (url != other.url) return false
        if (reloadKey != other.reloadKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + reloadKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "Page(url=$url, reloadKey=$reloadKey)"
    }
}
