package screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/** Marks a full-screen content area: taps on it stay there instead of reaching what lies behind. */
fun Modifier.screenContent(): Modifier = pointerInput(Unit) { detectTapGestures { } }
