package uiutil

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.CoroutineScope

/** Runs [block] each time [key] changes, not for its first value. */
@Composable
fun LaunchedOnChange(key: Any?, block: suspend CoroutineScope.() -> Unit) {
    val first = remember { arrayOf(true) }
    LaunchedEffect(key) {
        if (first[0]) first[0] = false else block()
    }
}

/** A button that takes the whole width. */
fun Modifier.fullWidthButton(): Modifier = fillMaxWidth()

/** Clickable that ignores taps closer than 500 ms to the last handled one. */
fun Modifier.singleClickable(onClick: () -> Unit): Modifier = composed {
    val last = remember { longArrayOf(0L) }
    clickable {
        val now = System.currentTimeMillis()
        if (now - last[0] >= 500L) {
            last[0] = now
            onClick()
        }
    }
}
