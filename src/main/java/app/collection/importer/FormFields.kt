/*
 * Groups the text field states for an import's title and description.
 */
package app.collection.importer

import androidx.compose.foundation.text.input.TextFieldState as ScreenState

internal data class FormFields(
  val titleState: ScreenState,
  val descriptionState: ScreenState,
)
