package app.ui.decor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Fill and border colours of a plain surface tile (the potential cards' add-manually tile), from the theme. */
object SurfaceColors {
    val BACKGROUND: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfaceSecondary
    val BORDER: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBorderPrimary
}
