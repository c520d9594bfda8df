/*
 * Builds the app's modal dialogs in Compose. StatusDialog and ContentDialog each open a platform
 * Dialog and pass their inputs to ModalLayout. ModalLayout stacks a header, a divider, an optional
 * error box, the caller's content and a row of action buttons, with fixed spacers between them.
 * The header takes its icon and title color from the DialogType. Each action button runs the
 * action's own handler and then the dialog's onDismissRequest. TCGModalTestTag tags mark the type,
 * title, close button, error message and each button for UI tests.
 */
package com.lannotec.lannotec.ui.widget.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import buttons.AppPrimaryButton
import buttons.AppSecondaryButton
import buttons.AppTextButton
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import app.theme.Dimens
import app.compose.ButtonStyle as ActionStyle
import modal.DialogType
import app.compose.TcgModalAction
import app.theme.AppShapes
import app.theme.LocalTcgColors
import ui.typography.AppTextStyles
import ui.typography.LabelTextStyles

/**
 * Draws one TcgModalAction as a primary, secondary or text button, chosen by its buttonStyle. The
 * button takes an equal share of the row through weight, so one action fills the row and two
 * actions split it in half.
 */
@Composable
fun RowScope.ModalButton(action: TcgModalAction, onClick: () -> Unit, modifier: Modifier) {
    // Runs the action's own handler, then the shared click handler
    val onActionClick = remember(action, onClick) {
        {
            // The action handler runs first, so onClick (the dismiss callback from ButtonRow) only
            // runs after it returns and is skipped if it throws.
            action.onClick()
            onClick()
        }
    }
    // Every button gets the same weight, so the space left after the spacedBy gap is divided
    // evenly among the buttons.
    val finalModifier = modifier.weight(1f)
    when (action.buttonStyle) {
        ActionStyle.PRIMARY -> AppPrimaryButton(
            onClick = onActionClick,
            title = action.text,
            modifier = finalModifier
        )
        ActionStyle.SECONDARY -> AppSecondaryButton(
            onClick = onActionClick,
            title = action.text,
            modifier = finalModifier
        )
        ActionStyle.SIMPLE -> AppTextButton(
            onClick = onActionClick,
            title = action.text,
            modifier = finalModifier
        )
    }
}

/**
 * Shows a plain message as the content and always passes null as the errorMessage. primaryAction
 * has no default, so callers must pass it explicitly, even if they pass null.
 */
@Composable
fun StatusDialog(type: DialogType, title: String, message: String, onDismissRequest: () -> Unit, modifier: Modifier, primaryAction: TcgModalAction?, secondaryAction: TcgModalAction? = null) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties()
    ) {
        ModalLayout(type, title, {
            Text(text = message, style = LabelTextStyles.body)
        }, onDismissRequest, modifier, primaryAction, secondaryAction, null)
    }
}

/**
 * Like StatusDialog, but the caller supplies the body. Both actions default to null, which gives a
 * dialog with no buttons.
 */
@Composable
fun ContentDialog(type: DialogType, title: String, content: @Composable () -> Unit, onDismissRequest: () -> Unit, modifier: Modifier, primaryAction: TcgModalAction? = null, secondaryAction: TcgModalAction? = null) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties()
    ) {
        ModalLayout(type, title, content, onDismissRequest, modifier, primaryAction, secondaryAction, null)
    }
}

/**
 * Lays out the dialog body from top to bottom in a fixed order. The same onDismissRequest is wired
 * to both the header's close button and every action button.
 */
@Composable
fun ModalLayout(type: DialogType, title: String, content: @Composable () -> Unit, onDismissRequest: () -> Unit, modifier: Modifier, primaryAction: TcgModalAction?, secondaryAction: TcgModalAction?, errorMessage: String?) {
    val colors = LocalTcgColors.current
    // clip comes before background so the surface color is cut to the dialog shape. The test tag
    // records the type so tests can tell dialog kinds apart.
    Column(modifier = modifier.clip(AppShapes.dialog).background(colors.surface).fillMaxWidth().testTag(TCGModalTestTag.Type(type))) {
        ModalHeader(type = type, title = title, onDismissRequest = onDismissRequest)
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = colors.divider)
        Spacer(modifier = Modifier.size(Dimens.spacingXLarge))
        // Partial errors show their message above the content
        if (type == DialogType.PARTIAL_ERROR && errorMessage != null) {
            // A non-null errorMessage is ignored for every type other than PARTIAL_ERROR.
            ErrorMessage(message = errorMessage)
            Spacer(modifier = Modifier.size(Dimens.spacingXLarge))
        }
        content()
        Spacer(modifier = Modifier.size(Dimens.spacingXLarge))
        // ButtonRow is always placed, even with no actions. The trailing spacer is added only when
        // at least one action exists, so a buttonless dialog ends after the spacer below the
        // content.
        ButtonRow(primaryAction = primaryAction, secondaryAction = secondaryAction, onDismissRequest = onDismissRequest)
        if (primaryAction != null || secondaryAction != null) {
            Spacer(modifier = Modifier.size(Dimens.spacingXLarge))
        }
    }
}

@Composable
fun ModalHeader(type: DialogType, title: String, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalTcgColors.current
    Row(modifier = modifier.fillMaxWidth().padding(start = Dimens.spacingXLarge, top = Dimens.spacingLarge, end = Dimens.spacingSmall, bottom = Dimens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
        // This when has no else branch, so adding a DialogType value will not compile until it is
        // handled here and in the color mapping below.
        val iconRes = remember(type) {
            when (type) {
                DialogType.PARTIAL_ERROR, DialogType.CONTENT -> null
                DialogType.ERROR -> R.drawable.ic_exclamation_circle
                DialogType.SUCCESS -> R.drawable.ic_pokeball_more
                DialogType.WARNING -> R.drawable.ic_warning
            }
        }
        // The color is keyed on colors as well as type, so a theme change recomputes the tint.
        val contentColor = remember(type, colors) {
            when (type) {
                DialogType.PARTIAL_ERROR, DialogType.CONTENT -> colors.textPrimary
                DialogType.ERROR -> colors.error
                DialogType.SUCCESS -> colors.success
                DialogType.WARNING -> colors.warning
            }
        }
        if (iconRes != null) {
            Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier, tint = contentColor)
            Spacer(modifier = Modifier.size(Dimens.spacingSmall))
        }
        // weight lets the title take the width left between the icon and the close button. A long
        // title is cut to one line with an ellipsis instead of pushing the close button out of the
        // row.
        Text(text = title, style = AppTextStyles.title, color = contentColor, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.testTag(TCGModalTestTag.Title).weight(1f))
        IconButton(onClick = onDismissRequest, modifier = Modifier.testTag(TCGModalTestTag.CloseButton)) {
            // The close icon uses the error tint for every dialog type.
            Image(painter = painterResource(R.drawable.ic_close), contentDescription = "Close", colorFilter = ColorFilter.tint(colors.error))
        }
    }
}

@Composable
fun ErrorMessage(message: String, modifier: Modifier = Modifier) {
    val colors = LocalTcgColors.current
    // The first padding sits outside the clipped error-colored box and the second sits inside it.
    // This keeps the box inset from the dialog edges and the text inset from the box edges.
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = Dimens.spacingXLarge).clip(AppShapes.messageBox).background(colors.errorContainer).padding(Dimens.spacingMedium), verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(R.drawable.ic_exclamation_circle), contentDescription = null, modifier = Modifier, tint = colors.error)
        Spacer(modifier = Modifier.size(Dimens.spacingSmall))
        Text(text = message, style = LabelTextStyles.body, color = colors.error, modifier = Modifier.testTag(TCGModalTestTag.ErrorMessage))
    }
}

@Composable
fun ButtonRow(primaryAction: TcgModalAction?, secondaryAction: TcgModalAction?, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    // The secondary button is placed before the primary, so it appears at the start side when both
    // are present.
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = Dimens.spacingXLarge), horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)) {
        if (secondaryAction != null) {
            ModalButton(action = secondaryAction, onClick = onDismissRequest, modifier = Modifier.testTag(TCGModalTestTag.SecondaryButton))
        }
        if (primaryAction != null) {
            ModalButton(action = primaryAction, onClick = onDismissRequest, modifier = Modifier.testTag(TCGModalTestTag.PrimaryButton))
        }
    }
}
