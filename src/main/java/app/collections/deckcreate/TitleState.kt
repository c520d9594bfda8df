package app.collections.deckcreate

import app.ui.TextFieldState

/**
 * Wraps the title field state so it can be registered by type.
 */
data class Title(
    val state: TextFieldState,
)
