/*
 * Navigates the given scope to a web view screen that loads the navigator's link URL. The scope
 * must be a NavigationScopeImpl, or the cast throws.
 */
package app.scan

import app.navigation.NavigationScope
import app.navigation.NavigationScopeImpl
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class FlowCollectorCoroutine(private val navigator: ScreenNavigator) : suspend (NavigationScope) -> Unit {
    override suspend fun invoke(scope: NavigationScope) {
        (scope as NavigationScopeImpl).navigate(WebViewScreen(WebViewUrl(navigator.links.url)))
    }
}
