package app.ui.compose

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow2.applyAlpha

/**
 * The main floating action button: with a [text] it is an extended FAB (its [icon] before the
 * text), without one a round FAB around the icon. A disabled button is dimmed and ignores clicks.
 */
@Composable
fun FabButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String? = null,
    icon: (@Composable () -> Unit)? = null,
) {
    val click = { if (enabled) onClick() }
    if (text != null) {
        ExtendedFloatingActionButton(
            text = { Text(text) },
            icon = { icon?.invoke() },
            onClick = click,
            modifier = modifier.applyAlpha(enabled),
        )
    } else {
        FloatingActionButton(onClick = click, modifier = modifier.applyAlpha(enabled)) { icon?.invoke() }
    }
}
