package app.navigation

import com.lannotec.lannotec.main.MainTab as ScreenConfig

/**
 * Sets the selected tab.
 *
 * If the active child already hosts the tabs, the tab is selected on it directly; otherwise the
 * entire stack is replaced with a fresh [Main] destination.
 */
internal data class SetTab(
    val tab: ScreenConfig,
) : NavigationIntent
