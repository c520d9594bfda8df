/*
 * Shows a centered info message in a column on the theme background: an 80 dp illustration, a
 * fixed title string, then the caller's description, separated by large and then small spacing.
 * The column carries the access-restricted test tag, so UI tests locate this message through that
 * tag.
 */
package app.collection5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Spacing
import app.theme.LocalThemeColors
import app.theme.BodyTextStyle
import app.theme.TitleTextStyle
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag

@Composable
fun showDescription(description: String, modifier: Modifier) {
    // Read once and reused for the background and both text colors.
    val colors = LocalThemeColors.current
    Column(
        modifier = modifier
            .background(colors.background)
            .testTag(CommonTestTag.AccessRestricted),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description leaves the illustration unannounced by screen readers.
        Image(
            painter = painterResource(R.drawable.info_message_illustration),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        Spacer(Modifier.height(Spacing.large))
        Text(
            text = stringResource(R.string.info_message_text),
            color = colors.textPrimary,
            style = TitleTextStyle
        )
        Spacer(Modifier.height(Spacing.small))
        // Filling the width lets TextAlign.Center center wrapped lines across the column; the
        // title keeps its own width and is centered by the column's alignment.
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = BodyTextStyle
        )
    }
}
