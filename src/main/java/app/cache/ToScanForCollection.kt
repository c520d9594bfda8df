/*
 * Add-products mode holding one collection id; its fixed SerialName keeps the encoded type name
 * independent of this class's package.
 */
package app.cache

import app.collection3.CollectionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.collection.addproducts.AddProductsMode.ToScanForCollection")
data class ToScanForCollection(
    val collectionId: CollectionId
) : AddProductsMode
