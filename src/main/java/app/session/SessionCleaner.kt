/*
 * Holds the dependencies and shared state that SessionClearCoroutine uses to clear a session. The
 * sign-out notifier and authentication source are resolved lazily from the global Koin container.
 * An atomic flag and an IO coroutine scope are also kept here for the clearing work.
 */
package app.session

import auth.SessionStore
import app.share.ClearShareSettingsUseCase
import app.user.storage.UserStorage
import app.navigation.SecondaryMarker
import account.user.AuthenticationSource
import auth.signout.SignOutNotifier
import org.koin.core.context.GlobalContext
import android.content.res.Resources
import app.dispatch4.IoDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean

class SessionCleaner(
    internal val authStorage: SessionStore,
    internal val userStorage: UserStorage,
    internal val clearShareSettingsUseCase: ClearShareSettingsUseCase,
    internal val alertService: SecondaryMarker,
    internal val resources: Resources,
    ioDispatcher: IoDispatcher
) : KoinComponent {

    /**
     * Resolved once, on first access, from the global Koin container, so Koin must be started
     * before then.
     */
    internal val dataCleaner: Lazy<SignOutNotifier> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SignOutNotifier>() }

    internal val scopeHolder: Lazy<AuthenticationSource> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AuthenticationSource>() }

    /**
     * SessionClearCoroutine sets this back to false when a run ends.
     */
    internal val isClearing: AtomicBoolean = AtomicBoolean(false)

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    internal val scope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Points both lazy fields at the app-wide Koin container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

}
