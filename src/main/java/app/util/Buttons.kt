/*
 * Renders a full-width tappable row with a label on the left and an optional trailing icon, plus a
 * helper that maps an ordinal onto a value from 1 to 3. The row's modifier chain clips first, then
 * adds the click handler, then pads. As a result the click ripple follows the card shape and the
 * padded area is part of the hit target.
 */
package app.util

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.Dimens
import app.ui.modifier.appClickable
import androidx.compose.ui.res.painterResource
import app.theme.AppShapes
import app.theme.IconSizes
import com.lannotec.lannotec.R
import ui.typography.AppTextStyles
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag

@Composable
fun TitledIconButton(
    title: String, testTag: TestTag, contentDescription: String,
    onClick: () -> Unit, modifier: Modifier = Modifier,
    // Default drawable resource id
    @DrawableRes iconRes: Int? = R.drawable.ic_button_default
) {
    // Colors come from the theme provided above this call in the composition, so the row follows
    // whichever theme is active.
    val tokens = ThemeColors.tokens.current

    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .clip(AppShapes.card)
            .appClickable(
                onClick = { onClick() },
            )
            .padding(horizontal = Dimens.large, vertical = Dimens.medium)
            .testTag(testTag)
            .semantics { this.contentDescription = contentDescription },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all the width left after the trailing slot, which pushes the
        // icon to the end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTextStyles.label,
            color = tokens.textPrimary,
        )
        // A null iconRes draws an empty spacer of the same size, so titles line up with rows that
        // do show an icon.
        if (iconRes != null) {
            // The icon carries no description of its own because the row's semantics already set
            // one.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(IconSizes.small),
                tint = tokens.iconTint,
            )
        } else {
            Spacer(modifier = Modifier.size(IconSizes.small))
        }
    }
}

/** Maps a zero-based ordinal to its one-based value among three entries, falling back to the first. */
fun threeStateValueOf(ordinal: Int): Int {
    val values = intArrayOf(1, 2, 3)
    for (value in values) {
        if (value == 0) {
            throw NullPointerException()
        }
        // Each value is compared with ordinal plus one: ordinal 0 returns 1 and ordinal 2 returns
        // 3, while 3 or -1 match nothing and fall through to 1.
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}
