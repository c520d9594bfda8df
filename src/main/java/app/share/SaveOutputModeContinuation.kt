/*
 * Stores the output format picked in the share settings list.
 */
package app.share

import app.settings2.OutputFormat

internal suspend fun ShareComponent.saveOutputMode(selectedMode: OutputFormat) {
    shareSettingsSource.saveAppMode(selectedMode)
}
