/*
 * Draws a bordered, rounded alert box with a one-line title, an optional close icon and an
 * optional message below. Its colours and leading icon come from the ErrorType. Each of the four
 * when blocks maps every ErrorType to one value, and the compiler checks them for exhaustiveness,
 * so a new ErrorType constant needs a branch in each. Tags from TCGAlertTestTag mark the root,
 * title, dismiss icon and message for UI tests.
 */
package com.lannotec.lannotec.ui.widget.alert

import app.theme.CornerShapes
import app.theme.DialogShape
import app.theme.DialogTextColor
import app.theme.DialogTypography
import app.theme.IconColors
import app.theme.IconSizes
import app.theme.Spacing
import app.compose.ErrorType
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.R as DrawableR
import com.lannotec.lannotec.core.testTag

/**
 * The caller's modifier is applied first, so size and placement come from outside. A null
 * onDismiss hides the close icon, and a null message drops both the message and its spacer.
 */
@Composable
fun Alert(type: ErrorType, title: String, modifier: Modifier, message: String?, onDismiss: (()->Unit)?) {
    val backgroundColor = when(type) {
        ErrorType.ERROR -> DialogShape.errorBackground
        ErrorType.INFO -> IconColors.infoBackground
        ErrorType.SUCCESS -> IconColors.successBackground
        ErrorType.WARNING -> IconColors.warningBackground
        ErrorType.ERROR_CLOUD -> IconColors.errorCloudBackground
    }

    // Used for the border around the alert
    val iconColor = when(type) {
        ErrorType.ERROR -> DialogShape.errorBorder
        ErrorType.INFO -> IconColors.infoBorder
        ErrorType.SUCCESS -> IconColors.successBorder
        ErrorType.WARNING -> IconColors.warningBorder
        ErrorType.ERROR_CLOUD -> IconColors.errorCloudBorder
    }

    val textColor = when(type) {
        ErrorType.ERROR -> DialogTextColor.base
        ErrorType.INFO -> DialogTextColor.info
        ErrorType.SUCCESS -> DialogTextColor.success
        ErrorType.WARNING -> DialogTextColor.warning
        ErrorType.ERROR_CLOUD -> DialogTextColor.errorCloud
    }

    val iconId = when(type) {
        ErrorType.ERROR -> DrawableR.drawable.ic_error
        ErrorType.INFO -> DrawableR.drawable.ic_info
        ErrorType.SUCCESS -> DrawableR.drawable.ic_success
        ErrorType.WARNING -> DrawableR.drawable.ic_warning
        ErrorType.ERROR_CLOUD -> DrawableR.drawable.ic_error_cloud
    }

    // Order matters here: the border is drawn on the full bounds, clip keeps the background inside
    // the rounded shape so its corners do not show past the border, and padding comes last so the
    // fill runs under the padded area.
    Column (
        modifier = modifier
            .testTag(TCGAlertTestTag.Type(type))
            .border(width = 1.dp, shape = CornerShapes.rounded, color = iconColor)
            .clip(CornerShapes.rounded)
            .background(color = backgroundColor)
            .padding(Spacing.alertPadding)
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.iconGap)
        ) {
            Icon(painterResource(iconId),
                contentDescription = null,
                tint = textColor,
                modifier = Modifier.size(IconSizes.alert))
            // weight(1f) gives the title all the width left after the icons, which pushes the
            // close icon to the right edge; longer titles are cut to one line.
            Text(title,
                color = textColor,
                style = DialogTypography.title,
                maxLines = 1,
                modifier = Modifier
                    .testTag(TCGAlertTestTag.Title)
                    .weight(1f))

            if(onDismiss!=null) {
                // clickable sits before size, so the touch area is only the icon's size;
                // contentDescription is null, so accessibility services get no label for this
                // control.
                Icon(painterResource(DrawableR.drawable.ic_close),
                    contentDescription = null,
                    tint = textColor,
                    modifier = Modifier
                        .testTag(TCGAlertTestTag.Dismiss)
                        .clickable { onDismiss() }
                        .size(IconSizes.alert))
            }
        }

        if (message!=null) {
            Spacer(modifier = Modifier.size(Spacing.messageTop))
            // The message always uses the base text colour, whatever the ErrorType, while the icon
            // and title take the type's colour.
            Text(
                message,
                color = DialogTextColor.base,
                style = DialogTypography.body,
                modifier = Modifier
                    .testTag(TCGAlertTestTag.Message)
                    .padding(horizontal = Spacing.messageInset))
        }
    }
}
