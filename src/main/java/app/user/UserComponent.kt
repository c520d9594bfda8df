/*
 * Drives a page section that tracks whether the stored user is signed in and a seller, and opens
 * five web links. Its init attaches a tracking observer and registers state derived from
 * userSource. Each click handler builds a link collector around this component and launches it.
 */
package app.user

import com.arkivanov.decompose.ComponentContext
import account.user.AuthenticationSource
import account.user.AuthenticatedUser
import app.navigation.ScreenNavigator
import app.network.api.AppUrls
import app.user.storage.UserStorage
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import app.webview.EventTrackingObserver

class UserComponent(
    componentContext: ComponentContext,
    val links: AppUrls,
    val userSource: UserStorage,
    val authenticationSource: AuthenticationSource,
) : PageSection(componentContext = componentContext) {
    init {
        val lifecycle = componentContext.lifecycle
        // The observer is subscribed before the state is registered, so it is attached to the
        // lifecycle first.
        lifecycle.subscribe(EventTrackingObserver(3))
        // The hub's state follows the stored user.
        registerState(CollectionEntryId::class, CollectionEntryId(isSignedIn = false, isSeller = false)) {
            // Until this flow emits, the state keeps the signed-out, non-seller default; a user
            // that is not an AuthenticatedUser maps to both false, and isSeller counts only when
            // exactly true.
            userSource.userState.map { user ->
                CollectionEntryId(isSignedIn = user is AuthenticatedUser, isSeller = (user as? AuthenticatedUser)?.isSeller == true)
            }
        }
    }

    /** Opens [link]'s page with the app's navigator. */
    private fun open(link: CollectionEntry1) {
        // Looks up the ScreenNavigator in Koin's global container on every click, so one must be
        // registered before any handler fires.
        launch { link.collect(GlobalContext.get().get<ScreenNavigator>()) }
    }

    override fun onProductCatalogClick() = open(FirstLinkCollector(this))

    override fun onSellerLoginClick() = open(SecondLinkCollector(this))

    override fun onSellerOrdersClick() = open(ThirdLinkCollector(this))

    override fun onSellerDashboardClick() = open(FourthLinkCollector(this))

    override fun onSellingIntroClick() = open(FifthLinkCollector(this))
}
