package app.home.tabs

import app.collections2.BaseComponent
import components.ErrorDialogs

internal data class CollectionDestination(val component: BaseComponent) : PageSource() {
    /**
     * Returns the held component itself each call, not a new object.
     */
    override fun createSource(): ErrorDialogs {
        return component
    }

    /**
     * Gives a shorter label than the default data-class string.
     */
    override fun toString(): String = "Collection(component=$component)"
}
