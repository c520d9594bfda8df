/*
 * Exposes the package-level LegalScreen through an object; the fully qualified call reaches that
 * function, not this same-named member.
 */
package com.lannotec.lannotec.settings.legal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.links.LinksComponent

object LegalScreens {
    @Composable
    fun LegalScreen(component: LinksComponent, modifier: Modifier = Modifier) {
        com.lannotec.lannotec.settings.legal.LegalScreen(component, modifier)
    }
}
