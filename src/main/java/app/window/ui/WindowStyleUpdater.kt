package app.window.ui

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Makes the status bar (kind 0) or the navigation bar (kind 1) of [window] light, so its icons draw dark.
 */
class WindowStyleUpdater(val window: Window, val kind: Int) : () -> Unit {
    override fun invoke() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (kind == 0) controller.isAppearanceLightStatusBars = true
        else controller.isAppearanceLightNavigationBars = true
    }
}
