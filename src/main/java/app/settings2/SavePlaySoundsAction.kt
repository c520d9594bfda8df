package app.settings2

import app.preferences.PreferencesEditor
import app.util.PreferenceKeys

/**
 * Writes the flag under "play_sounds" when applied inside a preferences edit.
 */
class SavePlaySoundsAction(private val playSounds: Boolean) : suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(editor: PreferencesEditor) {
        editor.set(PreferenceKeys.booleanKey("play_sounds"), playSounds)
    }
}
