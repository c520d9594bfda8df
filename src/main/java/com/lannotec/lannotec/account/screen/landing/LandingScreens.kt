/*
 * Exposes the landing screen as a member of an object, passing the component and modifier
 * unchanged to the package-level LandingScreen.
 */
package com.lannotec.lannotec.account.screen.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import landing.LandingComponent

object LandingScreens {
    @Composable
    fun LandingScreen(component: LandingComponent, modifier: Modifier = Modifier) {
        com.lannotec.lannotec.account.screen.landing.LandingScreen(component, modifier)
    }
}
