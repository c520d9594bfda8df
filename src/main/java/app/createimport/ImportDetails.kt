package app.createimport

import textinput.ScreenState

/**
 * Holds the import text input; its completed text becomes the list items.
 */
data class ImportDetails(val state: ScreenState)
