/*
 * Wraps loaded CSV output settings as a FeatureMarker state.
 */
package app.feature

import app.settings2.CsvOutputSettings

internal data class Loaded(val settings: CsvOutputSettings) : FeatureMarker()
