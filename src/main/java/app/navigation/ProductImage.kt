/*
 * Navigation item whose presentation is simply its wrapped component.
 */
package app.navigation

import app.productimage.BaseSheet
import dialogs.ErrorDialogs

/**
 * ProductImage
 */

data class ProductImage(
	val component: BaseSheet,
) : NavigationItem() {
	override fun toPresentation(): ErrorDialogs = component
}
