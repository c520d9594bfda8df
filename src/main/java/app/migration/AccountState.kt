package app.migration

import app.navigation.DelegatingComponentContext
import com.arkivanov.decompose.ComponentContext

/**
 * The account tab's component type: Koin resolves it by this class, and the main tabs hold it.
 */
abstract class AccountState(componentContext: ComponentContext) : DelegatingComponentContext(componentContext)
