package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.IconSizes
import app.theme.LocalAppColors
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import ui.typography.BodyTextStyles

/**
 * An action row of a sheet: icon and label in [color], with an optional [description] under the
 * label in the secondary text colour. The whole row is the click target.
 */
@Composable
fun ActionItem(
    icon: Painter,
    label: String,
    onClick: () -> Unit,
    testTag: TestTag,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.colorTextPrimary,
    description: String? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .testTag(testTag)
            .defaultMinSize(minHeight = 48.dp)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(IconSizes.medium), tint = color)
        Column(modifier = Modifier.weight(1f).padding(horizontal = Dimens.spacingSmall)) {
            Text(text = label, color = color, style = BodyTextStyles.bodyLarge)
            if (description != null) {
                Text(text = description, color = LocalAppColors.current.colorTextSecondary, style = BodyTextStyles.bodySmall)
            }
        }
    }
}
