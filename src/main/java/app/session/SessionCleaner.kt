package app.session

import auth.SessionStore
import app.collection.ClearShareSettingsUseCase
import app.user.storage.UserStorage
import app.navigation.SecondaryMarker
import app.core.CoroutineScopes
import app.storage.LocalDataCleaner
import app.transport.InMemoryTransportProvider
import android.content.res.Resources
import app.dispatch4.IoDispatcher
import app.scan.ServiceProvider
import app.text.TextLayoutEngine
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
) : ServiceProvider {

    /**
     * SYNCHRONIZED makes concurrent first reads build only one instance per holder.
     */
    internal val dataCleaner: Lazy<LocalDataCleaner> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocalDataCleaner(resolveTransport()) }

    internal val scopeHolder: Lazy<CoroutineScopes> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CoroutineScopes(resolveTransport()) }

    /**
     * Only reset to false in the shown code, when a clear run finishes.
     */
    internal val isClearing: AtomicBoolean = AtomicBoolean(false)

    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its siblings.
     */
    internal val scope = CoroutineScope(ioDispatcher + SupervisorJob())

    override fun resolveTransport(): TextLayoutEngine = InMemoryTransportProvider.defaultTransport()

}
