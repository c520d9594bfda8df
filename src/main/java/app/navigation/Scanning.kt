package app.navigation

import app.scanmode.ScanMode
import kotlinx.serialization.Serializable

/**
 * Scanning
 */

@Serializable
data class Scanning(
	val mode: ScanMode
) : NavigationDestination
