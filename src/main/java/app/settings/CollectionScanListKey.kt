/*
 * Keys a scan list by collection id, serialized under a fixed serial name with the id written
 * through CollectionIdSealedSerializer.
 */
package app.settings

import app.collection3.CollectionId
import app.collection3.CollectionIdSealedSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.scan.source.ScanListKey.Collection")
data class CollectionScanListKey(
    @Serializable(with = CollectionIdSealedSerializer::class) val collectionId: CollectionId,
) : ScanListKey {
    /**
     * Prints under the short name Collection rather than the class name.
     */
    override fun toString(): String = "Collection(collectionId=$collectionId)"
}
