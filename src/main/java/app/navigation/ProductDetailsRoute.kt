/*
 * Navigation entry holding a SwapBaseFragment component, printed as ProductDetails without the
 * suffix.
 */
package app.navigation

import app.productdetails2.SwapBaseFragment

data class ProductDetailsRoute(
    val component: SwapBaseFragment
) : NavigationBase() {
    override fun toString(): String = "ProductDetails(component=$component)"
}
