package app.ui.modifier

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Keeps the content clear of the navigation bar. */
fun Modifier.navigationBarsAware(): Modifier = navigationBarsPadding()

/** Test tags below this node are exposed as resource ids (for UI tests outside Compose). */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTagsAsResourceId(): Modifier = semantics { testTagsAsResourceId = true }

/**
 * Moving focus onwards (Tab) from this node runs [onNext] instead of the default move; a null
 * [onNext] leaves focus navigation as it is.
 */
fun Modifier.onNavigateFocus(onNext: (() -> Unit)?): Modifier =
    if (onNext == null) this
    else onPreviewKeyEvent { event ->
        if (event.type == KeyEventType.KeyDown && event.key == Key.Tab && !event.isShiftPressed) {
            onNext()
            true
        } else {
            false
        }
    }
