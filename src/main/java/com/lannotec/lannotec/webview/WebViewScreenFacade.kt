package com.lannotec.lannotec.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.webview.ConfigHandler
import app.webview.Page
import app.theme.AppColors
import webpage.ImportViewModel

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
        val page by component.stateOf(Page::class).collectAsStateWithLifecycle()
        val navigationConfig by component.stateOf(ImportViewModel::class).collectAsStateWithLifecycle()

        WebViewContent(
            page = page,
            navigationConfig = navigationConfig,
            canGoBack = false,
            enabled = false,
            getBundle = { component.getWebViewBundle() },
            updateBundle = { component.updateWebViewState(it) },
            onJsMessageReceived = { component.onJsMessageReceived(it) },
            onNativeBackClick = { component.goBack() },
            onCopyLinkClick = { component.copyUrlToClipboard(it) },
            onOpenInExternalClick = { component.openInExternalBrowser(it) },
            onUrlChanged = { component.onUrlChanged(it) },
            modifier = (modifier ?: Modifier).fillMaxSize().background(AppColors.background).systemBarsPadding(),
        )
    }
}
