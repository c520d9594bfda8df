package com.lannotec.lannotec.webview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.webview.ConfigHandler

/**
 * The web view screen of the root stack (WebViewScreen(url), such as sign in and sign out).
 */
object WebViewScreens {
    /**
     * Shows the component's page. Unlike a tab, the navigation bar's back leaves the screen
     * rather than going back in the page.
     */
    @Composable
    fun WebViewScreen(component: ConfigHandler, modifier: Modifier? = null) {
        WebViewComponent(component, (modifier ?: Modifier).fillMaxSize(), enabled = false)
    }
}
