package analytics.events2

/** A collection was created from imported text. */
object ListImported : UiEvent(1, "List Imported", true)
