/*
 * Serializable destination naming the target collection of an import, encoding its CollectionId
 * through the dedicated sealed serializer.
 */
package app.navigation

import app.collection3.CollectionId
import app.collection3.CollectionIdSealedSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name is the stored type tag, so renaming or moving this class leaves encoded
 * values readable.
 */
@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.NavigationDestination.ImportToCollection")
data class ImportToCollectionDestination(
    @Serializable(with = CollectionIdSealedSerializer::class) val collectionId: CollectionId,
) : NavigationDestination {
    override fun toString(): String = "ImportToCollection(collectionId=$collectionId)"
}
