package app.settings2

/**
 * The scan settings store (ScanSettingsRepository).
 */
interface ScanningSettingsStore {
    suspend fun clearScanSettings()
}
