package app.cache

import app.collection3.CollectionId
import kotlinx.serialization.Serializable

/** Adds products into a specific collection. */
@Serializable(with = ToCollectionSerializer::class)
data class ToCollection(
    val collectionId: CollectionId,
) : AddProductsMode
