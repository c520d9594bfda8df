package app.navigation

import scan2.ScanBase

/**
 * ScannerVerificationLevel
 */

data class ScannerVerificationLevel(
	val component: ScanBase
) : NavigationBase()
