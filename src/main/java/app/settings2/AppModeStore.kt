package app.settings2

/**
 * Saves the chosen share/app-mode output format.
 */
interface AppModeStore {
    suspend fun saveAppMode(appMode: OutputFormat)
}
