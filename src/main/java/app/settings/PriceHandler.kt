package app.settings

/**
 * The preferred-variant preferences store (ScanPreferencesStore implements; CategoryListEntries
 * takes it as its preferredVariantSource).
 */
interface PriceHandler
