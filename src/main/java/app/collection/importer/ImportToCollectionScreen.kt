/*
 * Import source for a known collection, with a title and no text field states. Its hash treats
 * each null state as zero, so it ends with a multiply by 961, which is 31 squared.
 */
package app.collection.importer

import androidx.compose.foundation.text.input.TextFieldState as ScreenState

import app.collection3.CollectionId

internal data class ImportToCollectionScreen(
  val collectionId: CollectionId,
  val screenTitle: String,
) : ImportSource {
  override fun getFileName(): String = screenTitle

  override fun getFallbackUri(): ScreenState? = null

  override fun getPrimaryUri(): ScreenState? = null

  // Hashes as if the two always-null states were part of the record.
  override fun hashCode(): Int = (collectionId.hashCode() * 31 + screenTitle.hashCode()) * 961

  /**
   * Prints the null states too, so the output has the same fields as ImportScreen's.
   */
  override fun toString(): String =
    "ImportToCollection(collectionId=$collectionId, screenTitle=$screenTitle, titleState=null, descriptionState=null)"
}
