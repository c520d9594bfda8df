/*
 * Wraps a BaseComponent as a page source; createSource returns that same component, and toString
 * labels it Collection.
 */
package app.home.tabs

import app.collections2.BaseComponent
import app.navigation.DelegatingComponentContext

internal data class CollectionDestination(val component: BaseComponent) : PageSource() {
    override fun createSource(): DelegatingComponentContext {
        return component
    }

    override fun toString(): String = "Collection(component=$component)"
}
