package app.core

import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.platform.Plugin

/**
 * Settings check for the given type; it currently performs no validation.
 */
fun validateSettings(settings: Settings, type: Plugin.UpdateType) {
	// Never throws; any settings and session type are accepted.
	return
}
