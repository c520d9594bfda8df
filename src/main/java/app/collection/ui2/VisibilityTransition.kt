/*
 * Holds two shared transition states and a dismiss callback for content drawn inside an
 * animated-visibility scope. Content passes ClickableContainer a reset action that sets both
 * shared states to None.
 */
package app.collection.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class VisibilityTransition(
    val enterTransition: MutableState<EnterTransition>,
    val exitTransition: MutableState<ExitTransition>,
    val onDismiss: () -> Unit,
    val visible: Boolean,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Keyed on both state objects, so the same reset lambda is reused across recompositions.
        val resetTransitions = remember(enterTransition, exitTransition) {
            {
                enterTransition.value = EnterTransition.None
                exitTransition.value = ExitTransition.None
            }
        }
        ClickableContainer(visible, onDismiss, resetTransitions)
    }
}
