package app.navigation

import app.productimage.BaseSheet

/**
 * ProductImage
 */

data class ProductImage(
	val component: BaseSheet,
) : NavigationItem() {
	override fun toPresentation(): DelegatingComponentContext = component
}
