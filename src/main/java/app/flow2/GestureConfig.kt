package app.flow2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.AppColors

/** The palette of the enclosing theme, as the pickers and selectors read their colours. */
@Composable
@ReadOnlyComposable
fun currentGestureConfig(): AppColors = AppColors.current
