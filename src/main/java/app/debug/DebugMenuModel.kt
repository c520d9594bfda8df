package app.debug

import account.user.AnonymousUser
import app.client.ClientManager
import app.experiment2.ExperimentDataProvider
import app.paging.DeviceIdSource
import app.user.storage.UserStorage
import auth.SessionStore
import com.arkivanov.decompose.ComponentContext
import dialogs.ErrorDialogs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The debug menu, opened from the app version on Settings main: it shows the signed-in user's id
 * (none when signed out), this installation's device id and the experiment client's variants, which
 * it clears and fetches again, and goes back.
 */
class DebugMenuModel internal constructor(
    componentContext: ComponentContext,
    sessionStore: SessionStore,
    deviceIdSource: DeviceIdSource,
    private val clientManager: ClientManager,
    private val experimentDataProvider: ExperimentDataProvider,
    private val userStorage: UserStorage,
) : ErrorDialogs(componentContext) {

    /** The external user id stored at sign-in, read when the menu opens. */
    val userId: String? = sessionStore.getExternalUserId()

    /** The device id from its encrypted storage, once read. */
    val deviceId = MutableStateFlow<String?>(null)

    /** The experiment client's variants, flag key to value. */
    val experiments = MutableStateFlow(variants())

    init {
        scope.launch { deviceId.value = deviceIdSource.getDeviceId() }
    }

    fun onClearExperimentsClick() {
        clientManager.client?.clear()
        experiments.value = variants()
    }

    /** Fetches the variants for the stored user, as a change of the stored user does. */
    fun onFetchExperimentsClick() {
        scope.launch {
            experimentDataProvider.onAuthEvent(userStorage.userState.first() ?: AnonymousUser)
            experiments.value = variants()
        }
    }

    private fun variants() = clientManager.client?.all().orEmpty().mapValues { it.value.value }
}
