package app.ui.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Colours of the app's buttons, from the theme's palette. */
object ButtonTokens {
    /** Label and icon colour on a filled (action) button. */
    val content: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextPrimaryInverse
    /** Label colour of an outlined or text button. */
    val secondaryContent: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextPrimary
    val disabledContainer: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgFillDisabled
    val disabledContent: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextDisabled
    val border: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBorderPrimary
}

/** Content padding of the app's full-size buttons. */
object ButtonPadding {
    val horizontal: Dp = 24.dp
    val vertical: Dp = 16.dp
}

/** Default alignments of the shared layouts. */
object AppAlignments {
    /** Where a box places its single content, such as a loading indicator: the centre. */
    val content: Alignment = Alignment.Center
}

/** Surface colours shared by menus, sheets and buttons. */
object Palette {
    val colors: AppColors @Composable @ReadOnlyComposable get() = AppColors.current
    val surface: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfacePrimary
    val divider: Color @Composable @ReadOnlyComposable get() = AppColors.current.divider
    val track: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgFillSecondary
    val neutral: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgFillDefault
    val indicatorTint: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorIconPrimary
    /** Container colour of the primary (action) button. */
    val buttonDefault: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgFillAction
}
