package app.ui.modifier

import androidx.compose.ui.Modifier

/** Runs onClick when the element is tapped. */
fun Modifier.tappable(onClick: () -> Unit): Modifier = appClickable(onClick = onClick)
