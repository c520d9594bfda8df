/*
 * Picks a destination from an indexed boolean. Only the first value, when it is false and
 * shouldNavigate is set, stores the aggregated shop landing screen and yields the landing
 * destination; everything else yields Main on SHOP.
 */
package app.navigation

import androidx.datastore.preferences.core.edit
import com.lannotec.lannotec.main.MainTab as ScreenConfig
import app.paging.AppLaunchStore
import logging.Logger

internal fun TabChangeContinuation(
    shouldNavigate: Boolean,
    store: AppLaunchStore,
): suspend (IndexedValue<Boolean>) -> NavigationDestination {
    return { indexedValue ->
        if (indexedValue.index == 0 && !indexedValue.value && shouldNavigate) {
            Logger.infoLazy(
                message = { "Aggregated views landing screen is now All Games" },
            )
            // edit suspends until the preference is written, so the landing destination is
            // returned only after it is stored.
            store.dataStore.edit { prefs ->
                prefs[AppPrefs.PrefsKeySharedPreferences.LANDING_SCREEN.data] = LandingScreenTypes.AGGREGATED_SHOP_TAB.value
            }
            LandingDestination.INSTANCE
        } else {
            Main(targetTab = ScreenConfig.SHOP)
        }
    }
}
