/*
 * Serializable destination holding an AddProductsMode; the explicit SerialName fixes its
 * serialized type name regardless of package.
 */
package app.navigation

import app.cache.AddProductsMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.NavigationDestination.AddCollectionProduct")
public data class AddCollectionProduct(val mode: AddProductsMode) : NavigationDestination
