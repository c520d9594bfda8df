package app.theme.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.DialogShape

/** Paddings and gaps of the dialogs and sheets, on the 16 dp dialog padding of DialogShape. */
object DialogSpacing {
    val medium: Dp = DialogShape.PADDING
    val large: Dp = 24.dp
    val top: Dp = 8.dp
    val horizontal: Dp = DialogShape.PADDING
    val bottom: Dp = 24.dp
}

/** Colours of the dialog card: surface, divider and the confirm button. */
object DialogPalette {
    val background: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfacePrimary
    val divider: Color @Composable @ReadOnlyComposable get() = AppColors.current.divider
    val confirm: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgBrand
}

/** Shapes of the dialog card, the bottom sheet and the checkbox. */
object DialogShapes {
    val card: Shape get() = AppShapes.dialog
    val sheet: Shape get() = DialogShape.BottomSheet
    val checkbox: Shape get() = AppShapes.small
}
