package app.navigation

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the app launch store's preferences. */
object AppPrefs {
    enum class PrefsKeySharedPreferences(val data: Preferences.Key<String>) {
        LANDING_SCREEN(stringPreferencesKey("LANDING_SCREEN")),
    }
}

/** The values stored under [AppPrefs.PrefsKeySharedPreferences.LANDING_SCREEN]. */
enum class LandingScreenTypes(val value: String) {
    AGGREGATED_SHOP_TAB("AGGREGATED_SHOP_TAB"),
}
