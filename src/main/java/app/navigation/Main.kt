package app.navigation

import app.home.tabs.ScreenConfig
import kotlinx.serialization.Serializable

/**
 * MainScreen
 */

@Serializable
data class Main(
	val targetTab: ScreenConfig
) : NavigationDestination
