package app.settings2

/**
 * Marker of the CSV output settings source (DataStoreHolder).
 */
interface DataStoreProvider
