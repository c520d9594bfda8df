package app.share

/**
 * State of the share settings screen: not ready yet, or the loaded output modes (Content).
 */
sealed class ShareSettingsUiState

/**
 * Starting state, before the stored output mode has been read.
 */
data object ShareSettingsNotReady : ShareSettingsUiState()
