package app.importflow

/**
 * State of the import error details: DetailsShown while they are on screen.
 */
sealed interface ListStateValue
