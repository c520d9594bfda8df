package app.collections2

import app.navigation.FileImportDestination
import app.navigation.TextImportDestination
import app.webview.WebViewUrl

/**
 * Navigation events the collections screen emits for its host to carry out.
 */
sealed interface CollectionsNavigationEvents

data object NavigateToLogin : CollectionsNavigationEvents

/** Starts the file import flow at [destination]. */
data class LaunchImportFlow(val destination: FileImportDestination) : CollectionsNavigationEvents

/** Opens the text import screen at [destination]. */
data class OpenFallbackBrowser(val destination: TextImportDestination) : CollectionsNavigationEvents

/** Opens [url] in the web view. */
data class WebLinkNavigated(val url: WebViewUrl) : CollectionsNavigationEvents
