package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.indication.AppIndication

/** Clickable without the press ripple. */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}

/** Clickable only when [onClick] is given. */
fun Modifier.optionalClickable(onClick: (() -> Unit)?): Modifier =
    if (onClick == null) this else clickable(onClick = onClick)

/** Lets a menu's content take focus, so its focus requester can move focus into it. */
fun Modifier.menuFocusable(): Modifier = focusable()

/** Clickable with the app's press feedback (AppIndication). */
fun Modifier.appClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = AppIndication(),
        enabled = enabled,
        onClick = onClick,
    )
}
