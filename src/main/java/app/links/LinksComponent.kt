/*
 * Exposes account and legal link actions for a screen. On creation it subscribes a tracking
 * observer to the lifecycle and registers a LegalModel child that follows the stored user state.
 * Each click handler launches a coroutine that calls the matching link request, which opens a URL
 * from links in the web view overlay: account details opens buylistSetupUrl, delete account opens
 * formUrl, privacy policy opens privacyPolicyUrl, and terms of service opens termsOfUseUrl.
 */
package app.links

import dialogs.ErrorDialogs
import app.network.api.AppUrls
import app.webview.EventTrackingObserver
import account.user.AuthenticatedUser
import app.navigation.ScreenNavigator
import app.user.storage.UserStorage
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import com.arkivanov.decompose.ComponentContext

class LinksComponent(
    componentContext: ComponentContext,
    val links: AppUrls,
    val userSource: UserStorage,
) : ErrorDialogs(
    componentContext,
) {

    init {
        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(EventTrackingObserver(5))
        // Guest until the stored user is read; a signed-in user gets the account rows.
        registerChild(LegalModel::class, GuestLegalModel) {
            userSource.userState.map { if (it is AuthenticatedUser) SignedInLegalModel else SignedOutLegalModel }
        }
    }

    /** The app's navigator, which the link requests open their pages with. */
    private val navigator: ScreenNavigator get() = GlobalContext.get().get()

    fun onAccountDetailsClick() {
        launch { navigator.primaryLinkRequest(this) }
    }

    fun onDeleteAccountClick() {
        launch { navigator.secondaryLinkRequest(this) }
    }

    fun onPrivacyPolicyClick() {
        launch { navigator.thirdLinkRequest(this) }
    }

    fun onTermsOfServiceClick() {
        launch { navigator.fourthLinkRequest(this) }
    }
}
