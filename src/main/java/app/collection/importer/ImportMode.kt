/*
 * Serializable import mode that carries only a source URI.
 */
package app.collection.importer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.collection.importflow.file.FileImportMode.Import")
internal data class ImportMode(
  @get:JvmName("uri") val uri: String,
) : FileImportSource {
  override fun getUri(): String = uri

  override fun toString(): String = "Import(uri=$uri)"
}
