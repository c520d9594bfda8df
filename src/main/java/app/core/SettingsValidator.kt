package app.core

import com.segment.analytics.kotlin.core.Settings
import app.session.SessionType

/**
 * Settings check for the given type; it currently performs no validation.
 */
fun validateSettings(settings: Settings, type: SessionType) {
	// Never throws; any settings and session type are accepted.
	return
}
