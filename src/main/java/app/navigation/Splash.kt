package app.navigation

import app.compose2.BaseLayoutModifier

/**
 * Splash Screen
 */

data class Splash(
	val component: BaseLayoutModifier
) : NavigationBase()
