package app.preferences

/**
 * The attribution preferences storage; users cast it to PreferencesStore to reach its DataStore.
 */
interface PreferencesSource
