package app.navigation

import app.share.ShareSettingsComponent

/**
 * ShareSettings
 */

data class ShareSettings(
	val component: ShareSettingsComponent
) : NavigationBase()
