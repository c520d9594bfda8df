/*
 * Exposes the context's dataStore extension property through a PreferencesSource.
 */
package app.preferences

import android.content.Context
import app.collection.prefs.dataStore

class PreferencesStore(context: Context) : PreferencesSource {
    val dataStore = context.dataStore
}
