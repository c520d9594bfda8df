package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.DefaultsHolder

/**
 * Overlay destination showing a product's image; direction is the image size first requested.
 */
@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.OverlayNavigationDestination.ProductImage")
data class ProductImage2(
    val productId: Long,
    val direction: DefaultsHolder,
) : DestinationCompanionHolder
