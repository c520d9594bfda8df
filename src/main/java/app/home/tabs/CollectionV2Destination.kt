/*
 * Wraps a CollectionsViewModelBase as a page source; createSource returns that same component, and
 * toString prints it under CollectionV2.
 */
package app.home.tabs

import app.collections4.CollectionsViewModelBase
import app.navigation.DelegatingComponentContext

internal data class CollectionV2Destination(val component: CollectionsViewModelBase) : PageSource() {
    override fun createSource(): DelegatingComponentContext {
        return component
    }

    override fun toString(): String = "CollectionV2(component=$component)"
}
