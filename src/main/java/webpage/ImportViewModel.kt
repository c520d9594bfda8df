package webpage

/**
 * How the web view screen handles back: with [webBackNavigationEnabled], system back goes back in
 * the page's history before it leaves the screen.
 */
data class ImportViewModel(val webBackNavigationEnabled: Boolean)
