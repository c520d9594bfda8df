/*
 * Emits a WebLinkNavigated event for the view model's signupUrl, wrapped as a WebViewUrl.
 */
package app.collections2

import app.webview.WebViewUrl
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CollectionsNavigationEvents>.emitSecondaryLink(viewModel: CollectionViewModel) {
    emit(WebLinkNavigated(WebViewUrl(viewModel.links.signupUrl)))
}
