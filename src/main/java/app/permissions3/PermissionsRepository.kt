/*
 * Tracks runtime permission state by combining the platform controller with a small persisted flag
 * per permission. checkPermission records in DataStore that a permission once reached a determined
 * state, and uses that flag to report a later NotDetermined answer as DeniedAlways.
 * requestPermission publishes each outcome on a shared flow. observePermission merges those
 * outcomes with fresh checks made on each foreground signal. Notification results are also sent
 * once to analytics.
 */
package app.permissions3

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.PushOptedIn2
import analytics.events2.PushPermissionRespondedEvent
import app.dispatch4.IoDispatcher
import app.flow2.createMutableSharedFlow
import app.paging.AppLifecycleLatch
import app.permissions.Permission
import app.permissions.PermissionDeniedAlwaysException
import app.permissions.PermissionDeniedException
import app.permissions.PermissionState
import app.permissions.PermissionsController
import app.permissions2.NotificationPermission
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import logging.Logger

internal class PermissionsRepository(
    private val ioDispatcher: IoDispatcher,
    private val lifecycleLatch: AppLifecycleLatch,
    private val permissionsController: PermissionsController,
    context: Context
) : PermissionsSource {

    /**
     * Carries request outcomes from requestPermission to observers; all permissions share this
     * flow, so observers filter by permission.
     */
    private val permissionsState = createMutableSharedFlow<Pair<Permission, PermissionState>>()

    private val dataStore = context.dataStore

    /**
     * Tracking runs first on every call. For example, Granted saves the flag and returns Granted,
     * while NotDetermined returns DeniedAlways only if an earlier call saved the flag.
     */
    internal suspend fun checkPermission(permission: Permission): PermissionState {
            val state = permissionsController.getPermissionState(permission)
            trackPermissionStatus(permission, state)
            return when {
                state != PermissionState.NotDetermined -> {
                    savePermissionFlag(permission)
                    state
                }
                // Not determined after an earlier request means the system no longer asks.
                readPermissionFlag(permission) -> PermissionState.DeniedAlways
                else -> state
            }
        }

    /**
     * The state is checked again each time the app comes to the foreground; request outcomes for
     * this permission are logged and tracked as they are published.
     */
    override fun observePermission(permission: Permission): Flow<PermissionState> = merge(
        lifecycleLatch.stateFlow.filter { it }.map { checkPermission(permission) },
        permissionsState.filter { it.first == permission }.map { it.second }
            .onEach { loadCoroutine(permission, it) },
    ).flowOn(ioDispatcher)

    /**
     * Exceptions other than the two denial types propagate to the caller, and nothing is emitted
     * for them.
     */
    override suspend fun requestPermission(permission: Permission) {
        try {
            Logger.infoLazy(3) { "Requesting permission $permission" }
            permissionsController.providePermission(permission)
            Logger.infoLazy(3) { "Permission $permission granted" }
            permissionsState.emit(permission to PermissionState.Granted)
        } catch (e: PermissionDeniedAlwaysException) {
            Logger.infoLazy(3) { "Permission denied always: $e" }
            permissionsState.emit(permission to PermissionState.DeniedAlways)
        } catch (e: PermissionDeniedException) {
            Logger.infoLazy(3) { "Permission denied: $e" }
            permissionsState.emit(permission to PermissionState.Denied)
        }
    }

    /**
     * A missing key reads as false. Any read failure, including the error thrown for an
     * unsupported permission, is logged and also yields false, so checkPermission keeps the
     * controller's state.
     */
    private suspend fun readPermissionFlag(permission: Permission): Boolean =
        try {
            dataStore.data.map { preferences ->
                preferences[permissionKey(permission)] ?: false
            }.first()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(e) { "Failed to read request flag for $permission" }
            false
        }

    /**
     * Only ever writes true, so nothing here clears the flag; a failed write is logged and
     * ignored.
     */
    internal suspend fun savePermissionFlag(permission: Permission) {
        try {
            dataStore.edit { preferences ->
                preferences[permissionKey(permission)] = true
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(e) { "Failed to save request flag for $permission" }
        }
    }

    /**
     * Sends at most one analytics event per stored data. It does so only for notifications, and
     * only once the state is neither NotDetermined nor NotGranted.
     */
    internal suspend fun trackPermissionStatus(permission: Permission, state: PermissionState) {
        if (permission != NotificationPermission) return
        if (state == PermissionState.NotDetermined || state == PermissionState.NotGranted) return

        var alreadyTracked = false
        try {
            // Reading and setting the marker inside one edit transaction keeps two concurrent
            // calls from both seeing it unset.
            dataStore.edit { preferences ->
                val key = booleanPreferencesKey("PUSH_PERMISSION_TRACKED")
                alreadyTracked = preferences[key] == true
                if (!alreadyTracked) {
                    preferences[key] = true
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(e) { "Failed to track status of $permission" }
            // On storage failure nothing is tracked, so a later call can try again.
            return
        }

        if (!alreadyTracked) {
            Logger.infoLazy(3) { "Tracking state $state of $permission" }
            if (permission == NotificationPermission) {
                // Any state other than Granted, such as Denied or DeniedAlways, is reported as not
                // opted in, with the Boolean sent in its string form.
                val optedIn = state == PermissionState.Granted
                AnalyticsTrackerHolder.Instance.trackExperiment(
                    PushPermissionRespondedEvent.INSTANCE,
                    listOf(PushOptedIn2(optedIn.toString())),
                )
            }
        } else {
            Logger.infoLazy(3) { "State of $permission was already tracked" }
        }
    }
}
