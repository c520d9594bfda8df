package app.collections2

import dialogs.ErrorDialogs
import com.arkivanov.decompose.ComponentContext

/**
 * The collections tab's component type: Koin resolves it by this class, and the main tabs hold it.
 */
abstract class BaseComponent(componentContext: ComponentContext) : ErrorDialogs(componentContext)
