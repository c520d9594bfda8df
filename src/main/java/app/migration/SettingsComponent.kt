package app.migration

import app.network.api.AppUrls
import app.webview.EventTrackingObserver
import auth.signout.SignOutNotifier
import account.user.AuthenticationSource
import app.user.storage.UserStorage
import app.navigation.ScreenNavigator
import app.migration2.NoRequest
import app.migration2.Request2
import kotlinx.coroutines.flow.Flow
import org.koin.core.context.GlobalContext
import app.flow.LegacyCollectionsExportUseCase
import app.migration2.MigrationStep
import app.share.ClearShareSettingsUseCase
import com.arkivanov.decompose.ComponentContext

/**
 * Holds the links and use cases that the migration extension functions read; state registration
 * comes from AccountState.
 */
class SettingsComponent(
    componentContext: ComponentContext,
    val links: AppUrls,
    val userSource: UserStorage,
    val authenticationSource: AuthenticationSource,
    val legacyCollectionMigrationUseCase: MigrationStep,
    val legacyCollectionsExportUseCase: LegacyCollectionsExportUseCase,
    val signOutUseCase: SignOutNotifier,
    val clearShareSettingsUseCase: ClearShareSettingsUseCase,
) : AccountState(componentContext) {
    init {
        val lifecycle = componentContext.lifecycle
        // The observer receives the same lifecycle it is subscribed to.
        lifecycle.subscribe(EventTrackingObserver(4))

        // Register the state types this component holds
        registerState(AuthState::class, InitialAuthState) { userSource.authState() }
        // Each state type is paired with its initial value. The migration state decides whether
        // the screen shows its migration section.
        @Suppress("UNCHECKED_CAST")
        registerState(Request2::class, NoRequest) { legacyCollectionMigrationUseCase.initialState() as Flow<Request2> }
    }

    /** The app's navigator, which the flows open their screens with. */
    private val navigator: ScreenNavigator get() = GlobalContext.get().get()

    override fun onAccountClick() {
        launch { navigator.migrationStep() }
    }

    override fun onSettingsClick() {
        launch { navigator.settingsFlow() }
    }

    override fun onDownloadDataClick() {
        launch { exportLegacyData() }
    }

    override fun onRetryMigrationClick() {
        launch { syncAwait() }
    }

    override fun onMigrationHelpClick() {
        launch { navigator.updateFlow(this) }
    }

    override fun onFeedbackClick() {
        launch { navigator.shareSettingsFlow(this) }
    }

    override fun onHelpClick() {
        launch { navigator.templateFlow() }
    }

    override fun onLogInClick() {
        launch { navigator.emailFlow(this) }
    }

    override fun onSignUpClick() {
        launch { navigator.folderFlow(this) }
    }

    /** Signs out here, clears the share settings, then opens the site's logout page. */
    override fun onSignOutClick() {
        launch {
            signOut()
            clearShareSettings()
            navigator.groupFlow(this)
        }
    }
}
