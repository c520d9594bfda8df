/*
 * Emits a WebLinkNavigated event for the view model's loginUrl, wrapped as a WebViewUrl.
 */
package app.collections2

import app.webview.WebViewUrl
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CollectionsNavigationEvents>.emitPrimaryLink(viewModel: CollectionViewModel) {
    emit(WebLinkNavigated(WebViewUrl(viewModel.links.loginUrl)))
}
