/*
 * Price-section state holding a loaded Product, printed as Loaded(value=...).
 */
package app.productdetails2

import product.Product

data class LoadedState3(val value: Product) : PriceSectionState {
    override fun toString(): String = "Loaded(value=$value)"
}
