package com.lannotec.lannotec.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.tabs.MainTabsComponent
import app.home.tabs.TabsAdapterBase

object MainScreens {
    /** The Main screen: the selected tab's page above the tab row. */
    @Composable
    fun MainScreen(component: TabsAdapterBase, modifier: Modifier = Modifier) {
        MainTabRow(component as MainTabsComponent, modifier)
    }
}
