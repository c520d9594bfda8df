package app.user

import component.ComponentContext
import account.user.AuthenticationSource
import account.user.UserSource
import app.network.api.WebLinks
import app.webview.EventTrackingObserver

class UserComponent(
    componentContext: ComponentContext,
    val links: WebLinks,
    val userSource: UserSource,
    val authenticationSource: AuthenticationSource,
) : PageSection(componentContext = componentContext) {
    init {
        val lifecycle = componentContext.lifecycle
        // The observer is subscribed before the factory is registered, so it is attached to the
        // lifecycle first.
        lifecycle.subscribe(EventTrackingObserver(lifecycle, 3))
        // The factory ignores its dispatcher argument. Every entry it builds is bound to this
        // component.
        registerFactory(key = CollectionEntryId::class, CollectionEntryIdSerializer) { dispatcher ->
            CollectionEntry(component = this)
        }
    }
}
