package app.flow2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Dims a row or item to half opacity while it is not enabled; an enabled one stays opaque. */
fun Modifier.applyAlpha(enabled: Boolean): Modifier = alpha(if (enabled) 1.0f else 0.5f)
