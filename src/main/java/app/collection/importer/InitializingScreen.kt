package app.collection.importer

import androidx.compose.foundation.text.input.TextFieldState as ScreenState

internal data class InitializingScreen(
  val screenTitle: String,
) : ImportSource {
  override fun getFileName(): String = screenTitle

  /**
   * There are no form fields while initializing, so both lookups return null.
   */
  override fun getFallbackUri(): ScreenState? = null

  override fun getPrimaryUri(): ScreenState? = null

  // Hashes as if the two always-null states were part of the record.
  override fun hashCode(): Int = screenTitle.hashCode() * 961

  override fun toString(): String =
    "Initializing(screenTitle=$screenTitle, titleState=null, descriptionState=null)"
}
