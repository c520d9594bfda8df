package app.navigation

import app.loading.LoadState
import kotlinx.serialization.Serializable

/**
 * Scanning
 */

@Serializable
data class Scanning(
	val mode: LoadState
) : NavigationDestination
