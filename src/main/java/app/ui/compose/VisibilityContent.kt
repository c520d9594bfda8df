/*
 * Factories that return composable lambdas, each drawing one icon or a divider tinted from the
 * given colour set. The first three return AnimatedVisibilityScope content, so they serve as the
 * body of an AnimatedVisibility block. The last two take a String argument that they never read.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.Dimens
import app.theme.Spacing
import app.theme.AppColors as TcgColors
import com.lannotec.lannotec.R

/**
 * Padding comes before size, so the start padding is added outside the icon rather than taken from
 * its size; no description is given.
 */
fun cancelIconContent(colors: TcgColors): @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_cancel,
        ),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = Dimens.iconPadding,
            )
            .size(Dimens.iconSize),
        tint = colors.colorIconPrimary,
    )
}

// Only usable inside a column, since the icon is centred horizontally in it.
fun ColumnScope.searchIconContent(colors: TcgColors): @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_search,
        ),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .size(Spacing.iconSize),
        tint = colors.colorIconSelected,
    )
}

/**
 * Fills the width, then insets both sides, so the line spans the available width minus twice
 * dividerPadding.
 */
fun dividerContent(colors: TcgColors): @Composable AnimatedVisibilityScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimens.dividerPadding,
            ),
        color = colors.colorDivider,
    )
}

/**
 * The String parameter is ignored, and the visibility icon is drawn with a null description.
 */
fun iconContent(colors: TcgColors): @Composable (String) -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_visibility,
        ),
        contentDescription = null,
        tint = colors.colorIconPrimary,
    )
}

/**
 * Draws the same icon as iconContent and differs only in passing an empty description string
 * instead of null.
 */
fun iconContentWithEmptyDescription(colors: TcgColors): @Composable (String) -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_visibility,
        ),
        contentDescription = "",
        tint = colors.colorIconPrimary,
    )
}
