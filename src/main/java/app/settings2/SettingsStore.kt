package app.settings2

/**
 * Marker of the text output settings source (SettingsDataSource).
 */
interface SettingsStore
