/*
 * Draws the top bar of the create/import collection form: a back button, a one-line title and a
 * save action in one row, with a divider below. It holds no state. The caller supplies the text,
 * the enabled flag and both click callbacks. Each element gets a test tag so UI tests can find it.
 */
package app.collection.importscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import com.lannotec.lannotec.core.testTag
import app.ui.compose.ClickableActionRow
import app.theme.Dimens
import app.theme.LocalAppColors as LocalColors
import ui.typography.DisplayTextStyles

@Composable
fun TitleActionBar(
    title: String,
    ctaLabel: String,
    ctaContentDescription: String?,
    ctaEnabled: Boolean,
    onActionClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier,
) {
    val theme = LocalColors.current
    Column(modifier = modifier) {
        // The two padding calls add up: spacingSm above and below, spacingXs before the back
        // button and spacingMd after the action, with every child centred vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.spacingSm)
                .padding(start = Dimens.spacingXs, end = Dimens.spacingMd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.testTag(CreateImportCollectionTestTag.Button.Back),
            ) {
                Text(
                    text = "\u2190",
                    color = theme.colorTextPrimary,
                )
            }

            // weight(1f) gives the title all width left between the back button and the action, so
            // a long title stays on one line and is cut in the middle instead of pushing the
            // action off the row.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .testTag(CreateImportCollectionTestTag.Text.Title),
                color = theme.colorTextPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.MiddleEllipsis,
                maxLines = 1,
                style = DisplayTextStyles.displayLarge,
            )

            // The action only calls onActionClick; the caller must recompute ctaEnabled for it to
            // change state.
            ClickableActionRow(
                onClick = onActionClick,
                modifier = Modifier.testTag(CreateImportCollectionTestTag.Button.Save),
                enabled = ctaEnabled,
                title = ctaLabel,
                contentDescription = ctaContentDescription,
            )
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = theme.colorDivider,
        )
    }
}
