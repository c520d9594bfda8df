package app.navigation

import com.lannotec.lannotec.main.MainTab
import kotlinx.serialization.Serializable

/**
 * MainScreen
 */

@Serializable
data class Main(
	val targetTab: MainTab
) : NavigationDestination
