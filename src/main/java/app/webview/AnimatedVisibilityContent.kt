/*
 * Shows a progress indicator as animated-visibility content, with a click action built from the
 * key.
 */
package app.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.compose.ProgressIndicator
import dispatch.IntValueThunk
import ui.animation.AnimatedScope

internal class AnimatedVisibilityContent(
    private val key: Int
) : ui.animation.AnimatedVisibilityContent{
    @Composable
    override fun invoke(scope: AnimatedScope) {
        // Keyed on key, so the action is rebuilt only when key changes.
        val onClick = remember(key) { IntValueThunk(key, 4) }
        ProgressIndicator(onClick = onClick)
    }
}
