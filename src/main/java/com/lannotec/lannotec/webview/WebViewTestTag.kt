package com.lannotec.lannotec.webview

import com.lannotec.lannotec.core.TestTag

/**
 * Tags of the web view screen: the WebView and the buttons of its navigation bar.
 */
internal sealed interface WebViewTestTag : TestTag {
    data object WebView : WebViewTestTag

    sealed interface Button : WebViewTestTag {
        data object Back : Button
        data object Forward : Button
        data object OpenExternal : Button
        data object CopyUrl : Button
        data object Refresh : Button
    }
}
