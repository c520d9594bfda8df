package app.navigation

import app.home.tabs.ScreenConfig
import app.paging.AppLaunchStore
import app.paging.AppLaunchStoreImpl
import app.util.StoreRunner
import logging.Logger

private fun TabChangeContinuation(
    shouldNavigate: Boolean,
    store: AppLaunchStore,
): suspend (IndexedValue<Boolean>) -> NavigationDestination {
    // Only a false first emission with shouldNavigate set saves the aggregated shop tab as landing
    // screen; everything else opens Main on SHOP.
    return { indexedValue ->
        if (indexedValue.index == 0 && !indexedValue.value && shouldNavigate) {
            Logger.infoLazy(
                throwable = { "Aggregated views landing screen is now All Games" },
            )
            // Throws ClassCastException unless the store is an AppLaunchStoreImpl.
            StoreRunner.run((store as AppLaunchStoreImpl).dataStore, { prefs ->
                prefs[AppPrefs.PrefsKeySharedPreferences.LANDING_SCREEN.data] = LandingScreenTypes.AGGREGATED_SHOP_TAB.value
            })
            LandingDestination
        } else {
            Main(tabConfig = ScreenConfig.SHOP)
        }
    }
}
