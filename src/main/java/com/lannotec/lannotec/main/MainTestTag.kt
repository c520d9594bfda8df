/*
 * Sealed test tags for the main screen; Tab identifies one tab item.
 */
package com.lannotec.lannotec.main

import com.lannotec.lannotec.core.TestTag

sealed interface MainTestTag: TestTag {
	data class Tab(
		val mainTab: MainTab
	): MainTestTag
}
