package app.webview

import app.navigation.DelegatingComponentContext
import com.arkivanov.decompose.ComponentContext

/**
 * The web-view component type (shop and content tabs, web-view screens): Koin resolves it by this
 * class with the page's WebViewUrl.
 */
abstract class ConfigHandler(componentContext: ComponentContext) : DelegatingComponentContext(componentContext)
