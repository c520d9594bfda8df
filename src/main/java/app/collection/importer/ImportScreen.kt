/*
 * Import source that holds a screen title and two text field states and exposes them through
 * ImportSource's file-name and URI accessors.
 */
package app.collection.importer

import androidx.compose.foundation.text.input.TextFieldState as ScreenState

internal data class ImportScreen(
  val screenTitle: String,
  private val titleState: ScreenState,
  private val descriptionState: ScreenState,
) : ImportSource {
  override fun getFileName(): String = screenTitle

  /**
   * The fallback URI accessor hands back the title field state.
   */
  override fun getFallbackUri(): ScreenState = titleState

  /**
   * The primary URI accessor hands back the description field state.
   */
  override fun getPrimaryUri(): ScreenState = descriptionState

  override fun toString(): String =
    "Import(screenTitle=$screenTitle, titleState=$titleState, descriptionState=$descriptionState)"
}
