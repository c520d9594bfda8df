package app.createimport

import textinput.ScreenState

/**
 * Holds the list title input; its completed text names the created collection.
 */
data class Title(val state: ScreenState)
