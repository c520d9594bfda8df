/*
 * Clears a signed-in session when an auth ticket is stored. It removes the ticket, saves the
 * anonymous user, clears share settings, notifies sign-out and shows an information modal. Its
 * finally block still runs when there is no ticket or a step throws. It emits on the
 * authentication source's scope, resets the owner's isClearing flag and tracks SessionExpired.
 */
package app.session

import com.lannotec.lannotec.R
import logging.Logger
import app.compose.ModalType
import app.compose.TcgModalConfig
import account.user.AnonymousUser
import app.navigation.ModalPresenter
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.SessionExpired

internal class SessionClearCoroutine(
    private val owner: SessionCleaner,
    private val error: Throwable?
) {

    internal suspend fun run() {
        try {
            // With no ticket, nothing is cleared and only the finally block runs.
            if (owner.authStorage.getAuthTicket() != null) {
                // error may be null; it is logged only as context for the warning.
                Logger.warningLazy(error) { "Clearing ticket" }

                // The ticket is removed before the user is replaced with AnonymousUser.
                owner.authStorage.clearAuthTicket()
                owner.userStorage.saveUser(AnonymousUser)

                owner.clearShareSettingsUseCase.execute()

                // The first access here resolves the notifier from Koin.
                owner.dataCleaner.value.notifySignedOut()

                (owner.alertService as ModalPresenter).showModal(
                    TcgModalConfig(
                        type = ModalType.INFORMATION,
                        title = owner.resources.getString(R.string.signout_success_title),
                        message = owner.resources.getString(R.string.signout_success_text)
                    )
                )
            }
        } finally {
            // Runs on success and on exceptions; an exception from the try block still propagates
            // afterwards.
            val accountService = owner.scopeHolder.value
            accountService.scope.emit(Unit)
            owner.isClearing.set(false)
            // Tracked on every run, including runs where no ticket was stored.
            AnalyticsTrackerHolder.Instance.trackExperiment(SessionExpired.INSTANCE, emptyList())
        }
    }
}
