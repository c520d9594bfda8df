package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.internal.rememberComposableLambda
import app.window.ui.AppThemeWrapper
import app.window.ui.SystemBarsStyle

/**
 * The app's theme: Material colours from the light palette (SystemBarsStyle), and the palette that
 * AppThemeWrapper picks supplied through ThemeColors.tokens to everything in [content].
 * `AppTheme.colors` reads that palette.
 */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = AppColors.current

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        MaterialTheme(colors = SystemBarsStyle) {
            val body: @Composable () -> Unit = { content() }
            // AppThemeWrapper takes the composable as a ComposableLambda.
            AppThemeWrapper(rememberComposableLambda(-1403557153, true, body))
        }
    }
}
