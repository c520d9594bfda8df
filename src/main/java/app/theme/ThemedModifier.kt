package app.theme

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Lays the content on the theme's surface colour (the variant card and its pickers). */
@Composable
fun Modifier.themed(): Modifier = background(tcgColors().colorBgSurfacePrimary)
