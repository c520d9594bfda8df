package app.collection.importer

/**
 * Keeps the title and description field states together as one value.
 */
internal data class FormFields(
  val titleState: ScreenState,
  val descriptionState: ScreenState,
)
