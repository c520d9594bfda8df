package app.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import product.ProductCondition

// Maps a condition name to the color it is shown in.
internal val TypeColorMapper: @Composable (String) -> Color = { ProductCondition.format(it).color() }
