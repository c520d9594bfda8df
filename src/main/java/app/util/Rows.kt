/*
 * Renders a full-width toggle row with a title, an optional subtitle and a trailing checkmark
 * shown only when checked, plus a helper mapping an ordinal onto 1 to 6. The checked flag drives
 * the background, border and icon together. The row never changes that flag itself; the caller
 * passes it in and reacts through onClick.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.IconSizes
import ui.typography.AppTextStyles
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag

@Composable
fun TitledCheckableRow(
    title: String, checked: Boolean, testTag: TestTag,
    contentDescription: String, onClick: () -> Unit, modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    val tokens = ThemeColors.tokens.current
    val shape = AppShapes.card

    // Clip comes before background and clickable so the fill and ripple stay inside the card
    // shape. Padding comes after clickable so the padded area also takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .clip(shape)
            .background(if (checked) tokens.selectedBackground else tokens.surface)
            .let { if (checked) it.border(1.dp, AppColors.selectedBorder, shape) else it }
            .clickable(onClick = { onClick() })
            .padding(vertical = Dimens.medium)
            .padding(start = Dimens.large, end = Dimens.small)
            .testTag(testTag)
            .semantics { this.contentDescription = contentDescription },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes all the width left after the spacer and the icon slot.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                style = AppTextStyles.title,
                color = tokens.textPrimary,
            )
            // Without a subtitle, neither the gap nor the second text is drawn, so the row is
            // shorter.
            if (subtitle != null) {
                Spacer(modifier = Modifier.height(Dimens.medium))
                Text(
                    text = subtitle,
                    style = AppTextStyles.subtitle,
                    color = tokens.textPrimary,
                )
            }
        }
        Spacer(modifier = Modifier.width(Dimens.medium))
        if (checked) {
            androidx.compose.material3.Icon(
                modifier = Modifier.size(IconSizes.medium),
                painter = painterResource(R.drawable.check_24),
                contentDescription = null,
                tint = tokens.selectedIcon,
            )
        } else {
            // Reserving the icon's size keeps the text width the same whether or not the row is
            // checked, so toggling does not reflow the title.
            Spacer(modifier = Modifier.size(IconSizes.medium))
        }
    }
}

/** Maps a zero-based ordinal to its one-based value among six entries, falling back to the first. */
fun sixStateValueOf(ordinal: Int): Int {
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value == 0) {
            throw NullPointerException()
        }
        // Ordinal 5 returns 6; anything outside 0 to 5, such as 6 or -1, falls through to 1.
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}
