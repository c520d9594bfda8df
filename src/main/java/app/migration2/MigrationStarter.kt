package app.migration2

import account.user.AuthenticatedUser
import app.user.storage.UserStorage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * Moves the earlier version's lists without a click: while a user is signed in it follows the
 * migration step's state, and when the step asks for the move ([RetryRequest]: lists found that
 * are not all moved yet) it runs it. Following the state keeps it shared, so the screens see the
 * run's progress rather than a fresh count. The step is looked up only once a user is signed in;
 * with no legacy database it is [MigrationStepImpl], whose state never asks.
 */
class MigrationStarter(private val userSource: UserStorage) {
    suspend fun observe() {
        userSource.userState
            .map { it is AuthenticatedUser }
            .distinctUntilChanged()
            .collectLatest { signedIn ->
                if (!signedIn) return@collectLatest
                val step = GlobalContext.get().get<MigrationStep>()
                @Suppress("UNCHECKED_CAST")
                (step.initialState() as Flow<Any?>).collect { state ->
                    if (state == RetryRequest) {
                        Logger.info("Legacy collections are waiting to be migrated - starting the migration")
                        try {
                            step.run()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // run has posted Failed already; the screens offer the retry.
                            Logger.error("The legacy collections migration failed", e)
                        }
                    }
                }
            }
    }
}
