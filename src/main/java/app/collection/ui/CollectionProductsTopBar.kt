/*
 * Draws the collection screen's top bar as a full-width row on the theme background colour. It
 * holds a back button that forwards taps to onBackClick and a title read from string resources,
 * both in the theme's onBackground colour.
 */
package app.collection.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.LocalThemeColors
import ui.typography.DisplayTextStyles
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.core.testTag

@Composable
fun collectionTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colours come from a composition local, so the bar follows whatever palette an ancestor
    // provides.
    val colors = LocalThemeColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colors.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The test tag lets UI tests find and tap the back action.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .padding(vertical = Dimens.spacing)
                .testTag(CollectionProductsTestTag.Button.Back),
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = R.drawable.icon_caret_bold_left,
                ),
                contentDescription = null,
                tint = colors.onBackground,
            )
        }

        // End padding keeps the title off the right edge; the text has no weight, so it takes only
        // its own width after the button.
        Text(
            text = stringResource(R.string.collection_custom_section_title),
            style = DisplayTextStyles.displaySmall,
            color = colors.onBackground,
            modifier = Modifier.padding(end = Dimens.spacing),
        )
    }
}
