package effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/** In a full-screen dialog, lets the content fill the whole window: no dim behind it, no window background. */
@Composable
fun ScreenEffect() {
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window
    SideEffect {
        window?.setDimAmount(0f)
        window?.setBackgroundDrawable(null)
    }
}
