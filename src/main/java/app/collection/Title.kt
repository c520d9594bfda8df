package app.collection

import app.screen.ScreenState

/**
 * Data class, so two instances are equal when their state is equal.
 */
data class Title(
    val state: ScreenState,
)
