package app.navigation

import app.textoutput.TextOutputSettingsComponent

/**
 * TextOutputSettings
 */

data class TextOutputSettings(
	val component: TextOutputSettingsComponent
) : NavigationBase()
