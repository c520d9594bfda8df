package app.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Shows [content] for the value that [transform] gives for [value], animating in when that value
 * appears and out when it becomes null; while animating out, the last value is still shown.
 */
@Composable
fun <T, R : Any> AnimatedValueVisibility(
    value: T,
    modifier: Modifier = Modifier,
    transform: (T) -> R?,
    content: @Composable (R) -> Unit,
) {
    val current = transform(value)
    val last = remember { LastValue<R>() }
    if (current != null) last.value = current
    AnimatedVisibility(visible = current != null, modifier = modifier) {
        (current ?: last.value)?.let { content(it) }
    }
}

private class LastValue<R : Any> {
    var value: R? = null
}
