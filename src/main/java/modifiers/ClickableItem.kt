package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A settings row's tap target. */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
