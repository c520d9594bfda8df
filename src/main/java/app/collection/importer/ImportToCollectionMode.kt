/*
 * Serializable import mode that carries a source URI and the collection to import into.
 */
package app.collection.importer

import app.collection3.CollectionId
import app.collection3.CollectionIdSealedSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded form stable, and CollectionIdSealedSerializer encodes
 * collectionId.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.importflow.file.FileImportMode.ImportToCollection")
internal data class ImportToCollectionMode(
  @get:JvmName("uri") val uri: String,
  @Serializable(with = CollectionIdSealedSerializer::class) val collectionId: CollectionId,
) : FileImportSource {
  override fun getUri(): String = uri

  override fun toString(): String = "ImportToCollection(uri=$uri, collectionId=$collectionId)"
}
