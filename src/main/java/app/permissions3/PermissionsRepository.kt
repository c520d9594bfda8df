package app.permissions3

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.PushOptedIn
import app.dispatch4.IoDispatcher
import app.flow2.FlowUtils
import app.paging.PagingEvent
import app.permissions.Permission
import app.permissions.PermissionDeniedAlwaysException
import app.permissions.PermissionDeniedException
import app.permissions.PermissionState
import app.permissions.PermissionsController
import app.permissions2.NotificationPermission
import com.google.firebase.messaging.z_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.map
import logging.Logger

internal class PermissionsRepository(
    ioDispatcher: IoDispatcher,
    private val lifecycleLatch: PagingEvent,
    private val permissionsController: PermissionsController,
    context: Context
) : PermissionsController2 {

    private val permissionsState = FlowUtils.createMutableSharedFlow<Pair<Permission, PermissionState>>()

    private val dataStore = context.dataStore

    private val scheduler =
        z_2(ioDispatcher) { permission: Permission ->
            val state = permissionsController.getPermissionState(permission)
            // Runs before the state is adjusted, so analytics sees the controller's raw state,
            // never the substituted DeniedAlways.
            trackPermissionStatus(permission, state)
            when {
                // Storing the flag on every determined state is what lets a later NotDetermined be
                // reported as DeniedAlways.
                state != PermissionState.NotDetermined -> {
                    savePermissionFlag(permission)
                    state
                }
                // Not determined after an earlier request means the system no longer asks.
                readPermissionFlag(permission) -> PermissionState.DeniedAlways
                else -> state
            }
        }

    override fun observePermission(permission: Permission) = scheduler.h(permission)

    /**
     * Each outcome is published as Granted, DeniedAlways or Denied; any other exception from the
     * controller propagates to the caller.
     */
    override suspend fun requestPermission(permission: Permission) {
        try {
            Logger.infoLazy(3) { "Requesting permission $permission" }
            permissionsController.requestPermission(permission)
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

    private suspend fun readPermissionFlag(permission: Permission): Boolean =
        try {
            FlowUtils.firstValue(
                dataStore.data.map { preferences ->
                    preferences[permissionKey(permission)] ?: false
                },
            )
        } catch (e: CancellationException) {
            // Rethrown so the broader Exception catch below cannot swallow cancellation.
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(e) { "Failed to read request flag for $permission" }
            // A failed read counts as no earlier request, so the raw NotDetermined state is
            // returned.
            false
        }

    private suspend fun savePermissionFlag(permission: Permission) {
        try {
            dataStore.edit { preferences ->
                preferences[permissionKey(permission)] = true
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed write is only logged; the state is still returned unchanged.
            Logger.errorLazy(e) { "Failed to save request flag for $permission" }
        }
    }

    private suspend fun trackPermissionStatus(permission: Permission, state: PermissionState) {
        if (permission != NotificationPermission) return
        // Only a definite answer for the notification permission is reported.
        if (state == PermissionState.NotDetermined || state == PermissionState.NotGranted) return

        var alreadyTracked = false
        try {
            // Read and set happen in one edit, and the flag persists before the event is sent, so
            // the event goes out at most once.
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
            // On a storage failure the event is skipped rather than risk sending it twice.
            return
        }

        if (!alreadyTracked) {
            Logger.infoLazy(3) { "Tracking state $state of $permission" }
            if (permission == NotificationPermission) {
                // Denied and DeniedAlways both report as not opted in.
                val optedIn = state == PermissionState.Granted
                AnalyticsTrackerHolder.Instance.trackExperiment(
                    AnalyticsEvent.PushPermissionResponded,
                    listOf(PushOptedIn(optedIn.toString())),
                )
            }
        } else {
            Logger.infoLazy(3) { "State of $permission was already tracked" }
        }
    }
}
