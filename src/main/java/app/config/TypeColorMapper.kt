package app.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.model.CardCondition

// Maps a condition name to the color it is shown in.
internal val TypeColorMapper: @Composable (String) -> Color = { CardCondition.fromValue(it).color() }
