/*
 * Builds the app's Material colour set and composables that link window bar appearance and the
 * theme palette to composition. Each bar effect takes the current activity window, returns early
 * when there is none, and reads that bar's light-appearance flag. It then registers an updater and
 * a disposable effect, with kind 0 for the status bar and 1 for the navigation bar.
 * AppThemeWrapper picks a palette and provides it to its content.
 */
package app.window.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.view.WindowInsetsControllerCompat
import app.theme.ThemeColors
import androidx.activity.compose.LocalActivity

/**
 * The positional arguments of lightColors set primary, primaryVariant, secondary and
 * secondaryVariant in that order from the light palette, and every other Material colour keeps its
 * default.
 */
val SystemBarsStyle: Colors = ThemeColors.light.let { colors ->
    lightColors(
        Color(colors.colorBgPrimary.toULong()),
        Color(colors.white.toULong()),
        Color(colors.colorBgSurfacePrimary.toULong()),
        Color(colors.colorBgSurfaceInverse.toULong()),
    )
}

@Composable
fun LightStatusBarEffect() {
    val window = LocalActivity.current?.window ?: return
    // Installs the decor view before the insets controller is created
    window.decorView
    val lightStatusBar =
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars
    val updater = remember(window) { WindowStyleUpdater(window, 0) }
    SideEffect(updater as () -> Unit)
    val effect = remember(window, lightStatusBar) {
        WindowStyleLambda(window, lightStatusBar, 0)
    }
    // Because this effect is keyed on a constant, it starts once when the composable enters
    // composition and is disposed when it leaves.
    DisposableEffect(true, effect as DisposableEffectScope.() -> DisposableEffectResult)
}

@Composable
fun LightNavigationBarEffect() {
    val window = LocalActivity.current?.window ?: return
    // Installs the decor view before the insets controller is created
    window.decorView
    val lightNavigationBar =
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars
    val updater = remember(window) { WindowStyleUpdater(window, 1) }
    SideEffect(updater as () -> Unit)
    val effect = remember(window, lightNavigationBar) {
        WindowStyleLambda(window, lightNavigationBar, 1)
    }
    DisposableEffect(true, effect as DisposableEffectScope.() -> DisposableEffectResult)
}

@Composable
fun AppThemeWrapper(content: ComposableLambda){
    // The system night mode is followed only when "prod" is listed
    val themeEnabled = listOf("qa", "alpha").contains("prod")
    val resolvedTheme = if (themeEnabled) {
        // Masking uiMode with 0x30 keeps only the night-mode bits, so the dark palette is chosen
        // only when those bits equal UI_MODE_NIGHT_YES.
        if (LocalConfiguration.current.uiMode and 0X30 == Configuration.UI_MODE_NIGHT_YES) { ThemeColors.dark }
        else { ThemeColors.light }
    } else {
        ThemeColors.light
    }
    // Everything inside content reads this palette from ThemeColors.tokens.
    CompositionLocalProvider(ThemeColors.tokens provides resolvedTheme) {
        // The lambda is called with the current composer and a zero change mask, so it composes
        // inside the provider's scope.
        content(currentComposer, 0)
    }
}
