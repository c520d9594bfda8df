package app.migration

import dialogs.ErrorDialogs
import com.arkivanov.decompose.ComponentContext

/**
 * The account tab's component type: Koin resolves it by this class, and the main tabs hold it.
 */
abstract class AccountState(componentContext: ComponentContext) : ErrorDialogs(componentContext) {
    abstract fun onAccountClick()
    abstract fun onSettingsClick()
    abstract fun onDownloadDataClick()
    abstract fun onRetryMigrationClick()
    abstract fun onMigrationHelpClick()
    abstract fun onFeedbackClick()
    abstract fun onHelpClick()
    abstract fun onLogInClick()
    abstract fun onSignUpClick()
    abstract fun onSignOutClick()
}
