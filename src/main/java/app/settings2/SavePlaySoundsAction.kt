/*
 * Edit step for DataStore.edit that stores the play-sounds flag under the "play_sounds" boolean
 * key, replacing any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SavePlaySoundsAction(private val playSounds: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor.set(booleanPreferencesKey("play_sounds"), playSounds)
    }
}
