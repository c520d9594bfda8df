package app.ui.compose

import androidx.compose.ui.graphics.Color

/** The container colour of a button and the colour of its content. */
data class ButtonColorPair(val container: Color, val content: Color)
