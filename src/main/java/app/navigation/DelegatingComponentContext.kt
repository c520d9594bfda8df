package app.navigation

import com.arkivanov.decompose.ComponentContext

/**
 * Base class for [ComponentContext]s that delegate all properties/functions to the given
 * [componentContext].
 *
 * @param componentContext the source [ComponentContext]
 */
public abstract class DelegatingComponentContext(
    protected val componentContext: ComponentContext,
) : ComponentContext by componentContext
