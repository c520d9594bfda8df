/*
 * Emits a WebLinkNavigated event for the view model's newRequestUrl, wrapped as a WebViewUrl.
 */
package app.collections2

import app.webview.WebViewUrl
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CollectionsNavigationEvents>.emitTertiaryLink(viewModel: CollectionViewModel) {
    emit(WebLinkNavigated(WebViewUrl(viewModel.links.newRequestUrl)))
}
