package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** Background colours of the theme. */
object BackgroundColors {
    val selected: Color @Composable @ReadOnlyComposable get() = AppColors.current.selectedBackground
}

/** Border colours of the theme. */
object BorderColors {
    val selected: Color @Composable @ReadOnlyComposable get() = AppColors.current.selectedBorder
}
