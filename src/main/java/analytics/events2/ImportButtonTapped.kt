package analytics.events2

/** The create-import screen's import button was tapped (before the collection is created). */
object ImportButtonTapped : UiEvent(1, "Import Button Tapped", true)
