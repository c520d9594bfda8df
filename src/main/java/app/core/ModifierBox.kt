/*
 * Renders an empty Box whose modifier adds a pointerInput with an empty handler.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable public fun ModifierBox(modifier: Modifier) {
    Box(modifier.pointerInput(Unit) {})
}
