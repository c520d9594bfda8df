package app.navigation

import app.collection3.CollectionId
import app.collection3.CollectionIdSealedSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Destination listing the products of one collection.
 */
@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.NavigationDestination.CollectionProducts")
data class CollectionProducts2(
    @Serializable(with = CollectionIdSealedSerializer::class) val collectionId: CollectionId,
) : NavigationDestination
