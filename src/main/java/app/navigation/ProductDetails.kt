package app.navigation

import app.productdetails2.ProductDetailsOrigin
import kotlinx.serialization.Serializable

/**
 * Product details screen
 */

@Serializable
data class ProductDetails(
	val productDetailsOrigin: ProductDetailsOrigin
) : NavigationDestination
