package app.window.ui

import H0.r_2
import H0.s_2
import android.content.res.Configuration
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import app.theme.ThemeColors
import app.util.LocalActivity
import view.compat.h0_2
import view.compat.i0_2
import view.compat.j0_2

val SystemBarsStyle: r_2 = ThemeColors.light.let { colors ->
    s_2.e(
        colors.colorBgPrimary.value.toLong(),
        colors.white.value.toLong(),
        colors.colorBgSurfacePrimary.value.toLong(),
        colors.colorBgSurfaceInverse.value.toLong(),
        -16,
    )
}

@Composable
fun LightStatusBarEffect() {
    // Without a hosting activity there is no window, so nothing is changed.
    val window = LocalActivity.current?.window ?: return
    // Installs the decor view before the insets controller is created
    window.decorView
    // The insets-controller class depends on API level: 35+, 30 to 34, then older.
    val lightStatusBar =
        (if (Build.VERSION.SDK_INT >= 35) j0_2(window)
        else if (Build.VERSION.SDK_INT >= 30) i0_2(window)
        else h0_2(window)).a()
    // One updater per window; SideEffect runs it after every successful composition.
    val updater = remember(window) { WindowStyleUpdater(window, 0) }
    SideEffect(updater as () -> Unit)
    // Rebuilt when the window or the bar's current light setting changes.
    val effect = remember(window, lightStatusBar) {
        WindowStyleLambda(window, lightStatusBar, 0)
    }
    // The key true never changes, so this runs once when entering composition; a rebuilt effect is
    // not rerun until it leaves and re-enters.
    DisposableEffect(true, effect as DisposableEffectScope.() -> DisposableEffectResult)
}

@Composable
fun LightNavigationBarEffect() {
    val window = LocalActivity.current?.window ?: return
    // Installs the decor view before the insets controller is created
    window.decorView
    val lightNavigationBar =
        (if (Build.VERSION.SDK_INT >= 35) j0_2(window)
        else if (Build.VERSION.SDK_INT >= 30) i0_2(window)
        else h0_2(window)).b()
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
        // Masking uiMode with 0x30 keeps only the night bits, so other mode flags never affect the
        // choice.
        if (LocalConfiguration.current.uiMode and 0X30 == Configuration.UI_MODE_NIGHT_YES) { ThemeColors.dark }
        else { ThemeColors.light }
    } else {
        ThemeColors.light
    }
    // Everything inside content reads this palette from ThemeColors.localColors.
    CompositionLocalProvider(ThemeColors.localColors provides resolvedTheme) {
        content(currentComposer, 0)
    }
}
