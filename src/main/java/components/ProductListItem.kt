package components

import androidx.compose.runtime.Composable

/**
 * Shows [content] for [value] when there is one; a missing value shows nothing.
 */
@Composable
fun <T : Any> ProductListItem(value: T?, content: @Composable (T) -> Unit) {
    if (value != null) content(value)
}
