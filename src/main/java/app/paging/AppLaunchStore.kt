package app.paging

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.navigation.NavigationDestination
import app.navigation.TabChangeContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import logging.Logger

private val Context.appLaunchDataStore: DataStore<Preferences> by preferencesDataStore("APP_LAUNCH_STORE")

private val hasLaunchedBeforeKey = booleanPreferencesKey("KEY_LANDING_SCREEN_SEEN")

/** What the launch store holds: whether the landing screen was seen on an earlier launch. */
data class LaunchHistory(val hasLaunchedBefore: Boolean)

/**
 * The app's launch flags (the root's appSessionTracker): whether the landing screen was seen, and
 * the landing screen preference TabChangeContinuation writes.
 */
class AppLaunchStore(context: Context) {
    val dataStore: DataStore<Preferences> = context.appLaunchDataStore

    val history: Flow<LaunchHistory> = dataStore.data.map { LaunchHistory(it[hasLaunchedBeforeKey] ?: false) }

    /**
     * The start destination for each signed-in value of [source]: a first launch whose first value
     * is signed out opens Landing, every other value Main on SHOP.
     */
    fun initialStack(source: Flow<Boolean>, hasLaunchedBefore: Boolean?): Flow<NavigationDestination> =
        source.withIndex().map(TabChangeContinuation(hasLaunchedBefore != true, this))

    /** Marks the landing screen as seen, so later launches start on Main. */
    suspend fun setLandingScreenSeen() {
        Logger.infoLazy { "Setting landing screen as seen" }
        dataStore.edit { it[hasLaunchedBeforeKey] = true }
    }
}
