package app.links

import dialogs.ErrorDialogs
import app.network.api.ExternalUrls
import app.webview.EventTrackingObserver
import account.user.UserSource
import com.arkivanov.decompose.ComponentContext

class LinksComponent(
    componentContext: ComponentContext,
    val links: ExternalUrls,
    val userSource: UserSource,
) : ErrorDialogs(
    context = componentContext,
) {

    init {
        val lifecycle = componentContext.lifecycle
        // Subscribed during init, so tracking starts with the component's lifecycle.
        lifecycle.subscribe(EventTrackingObserver(lifecycle, 5))
        // The factory returns this component itself, not a new instance.
        registerChild(LinksChild::class, EmptyNode) { this@LinksComponent }
    }
}
