package app.ui.decor

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import app.theme.Dimens

/** A header bar that stands in the toolbar's place keeps at least the toolbar's height. */
fun Modifier.headerDecoration(): Modifier = heightIn(min = Dimens.toolbarHeight)
