/*
 * Exposes SettingsRoute as the object's SettingsScreen, passing the component and modifier on
 * unchanged.
 */
package com.lannotec.lannotec.settings.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.ScreenViewModel

object SettingsScreens {
    @Composable
    fun SettingsScreen(component: ScreenViewModel, modifier: Modifier = Modifier) {
        SettingsRoute(component, modifier)
    }
}
