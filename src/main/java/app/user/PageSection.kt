package app.user

import app.navigation.DelegatingComponentContext
import com.arkivanov.decompose.ComponentContext

/**
 * The sell tab's component type: Koin resolves it by this class, and the main tabs hold it.
 */
abstract class PageSection(componentContext: ComponentContext) : DelegatingComponentContext(componentContext)
