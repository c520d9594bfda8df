/*
 * Exposes HelpCenterRoute as the object's HelpCenterScreen, passing the component and modifier on
 * unchanged.
 */
package com.lannotec.lannotec.settings.help

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import appinfo.AppInfoComponent

object HelpCenterScreens {
    @Composable
    fun HelpCenterScreen(component: AppInfoComponent, modifier: Modifier = Modifier) {
        HelpCenterRoute(component, modifier)
    }
}
