package app.window.ui

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/**
 * On dispose, gives the status bar (kind 0) or the navigation bar (kind 1) of [window] back the light
 * appearance [previous] it had before the effect.
 */
class WindowStyleEffect(val window: Window, val previous: Boolean, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (kind == 0) controller.isAppearanceLightStatusBars = previous
        else controller.isAppearanceLightNavigationBars = previous
    }
}
