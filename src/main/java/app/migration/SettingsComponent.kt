package app.migration

import app.network.api.AppLinks
import app.webview.EventTrackingObserver
import auth.signout.SignOutNotifier
import account.user.AuthenticationSource
import account.user.UserSource
import app.flow.LegacyCollectionsExportUseCase
import app.migration2.MigrationStep
import app.sharesettings.ClearShareSettingsUseCase
import com.arkivanov.decompose.ComponentContext

/**
 * Holds the links and use cases that the migration extension functions read; state registration
 * comes from AccountState.
 */
class SettingsComponent(
    componentContext: ComponentContext,
    val links: AppLinks,
    val userSource: UserSource,
    val authenticationSource: AuthenticationSource,
    val legacyCollectionMigrationUseCase: MigrationStep,
    val legacyCollectionsExportUseCase: LegacyCollectionsExportUseCase,
    val signOutUseCase: SignOutNotifier,
    val clearShareSettingsUseCase: ClearShareSettingsUseCase,
) : AccountState(componentContext) {
    init {
        val lifecycle = componentContext.lifecycle
        // The observer receives the same lifecycle it is subscribed to.
        lifecycle.subscribe(EventTrackingObserver(lifecycle, 4))

        // Register the state types this component holds
        registerState(AuthState::class, InitialAuthState) { userSource.authState() }
        // Each state type is paired with its initial value.
        registerState(SettingsState::class, InitialSettingsState) { authenticationSource.settingsState() }
    }
}
