package analytics.events2

/** A collection's title and description were saved on the edit screen (CollectionsViewModel). */
object ListEdited : NamedEvent("List Edited")
