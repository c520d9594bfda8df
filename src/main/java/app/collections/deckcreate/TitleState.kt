/*
 * Wraps a single Compose TextFieldState in a data class value.
 */
package app.collections.deckcreate

import androidx.compose.foundation.text.input.TextFieldState

data class Title(
    val state: TextFieldState,
)
