/*
 * Records in a preferences edit that the scanning tooltip was seen, by setting its boolean key to
 * true.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class MarkScanTooltipSeen() {
    suspend operator fun invoke(editor: MutablePreferences) {
        val scanningTooltipSeenKey = booleanPreferencesKey("scanning_tooltip_seen")
        editor.set(scanningTooltipSeenKey, true)
    }
}
