/*
 * Serializable destination holding a WebViewUrl; the explicit SerialName fixes its serialized type
 * name regardless of package.
 */
package app.navigation

import app.webview.WebViewUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.NavigationDestination.WebViewScreen")
public data class WebViewScreen(val url: WebViewUrl) : NavigationDestination
