package app.onboarding

/** The scan section of Main settings: [mainsettings.NoScanSettings] until the scan settings load, then [mainsettings.ScanState]. */
interface SettingsState
