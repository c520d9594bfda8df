/*
 * Builds the inverse-coloured header shown during multiple selection, with a selected-count label,
 * an optional close button and a trailing slot supplied by the caller. Two wrappers fill that slot
 * with a delete button. MultipleSelectHeaderWithClose keeps the status bar inset and shows delete
 * only when a callback is given. DeleteListsHeader drops the inset and always shows a delete
 * button, whose enabled state the caller controls.
 */
package app.collection5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppColors as ThemeColors
import app.ui.compose.ButtonSize
import app.ui.compose.ClickableLabelButton
import app.ui.compose.OptionalIconButton
import app.ui.decor.headerDecoration
import ui.typography.AppTextStyles
import app.theme.Dimens
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag

@Composable
fun MultipleSelectHeaderWithClose(
    selectedCount: Int,
    modifier: Modifier = Modifier,
    onDeleteListsClick: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null
) =
    SelectedCountHeader(selectedCount, onClose = onClose) {
        // With a null onDeleteListsClick the slot stays empty, leaving only the count and the
        // optional close button.
        onDeleteListsClick?.let { DeleteButton(onClick = it) }
    }

@Composable
fun DeleteListsHeader(
    selectedCount: Int,
    isDeleteListsEnabled: Boolean,
    onDeleteListsClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onClose: (() -> Unit)?
) =
    SelectedCountHeader(selectedCount, false, onClose) {
        // The callback receives selectedCount as captured in the latest composition, for example 3
        // when three lists were selected when the header last recomposed.
        DeleteButton(
            onClick = { onDeleteListsClick(selectedCount) },
            enabled = isDeleteListsEnabled,
        )
    }

/** The header's trailing delete button. */
@Composable
private fun DeleteButton(onClick: () -> Unit, enabled: Boolean = true) =
    OptionalIconButton(
        onClick = onClick,
        modifier = Modifier.testTag(CommonTestTag.ProductsMultipleSelectHeader.Button.Options),
        enabled = enabled,
        size = ButtonSize.MEDIUM,
        label = stringResource(R.string.common_delete),
    )

/**
 * Header row showing the number of selected items, an optional close button and trailing [content].
 * [statusBarPadding] adds padding for the status bar when the header sits at the top of the screen.
 */
@Composable
fun SelectedCountHeader(
    selectedCount: Int,
    statusBarPadding: Boolean = true,
    onClose: (() -> Unit)?,
    content: @Composable () -> Unit
) {
    val colors = ThemeColors.current
    // background comes before statusBarsPadding, so the inverse colour also fills the status bar
    // area behind the inset. Padding and decoration then apply inside it.
    Row(
        Modifier
            .background(colors.colorBgInverse)
            .then(if (statusBarPadding) Modifier.statusBarsPadding() else Modifier)
            .padding(Dimens.contentPadding)
            .headerDecoration(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.multiple_select_selected_count, selectedCount),
            color = colors.colorTextPrimaryInverse,
            style = AppTextStyles.emphasisBold,
            modifier = Modifier.testTag(CommonTestTag.ProductsMultipleSelectHeader.Text.SelectedCount)
        )
        // The weighted spacer pushes the close button and the trailing content to the end of the
        // row.
        Spacer(Modifier.weight(1f))
        onClose?.let {
            ClickableLabelButton(
                onClick = it,
                modifier = Modifier.testTag(CommonTestTag.ProductsMultipleSelectHeader.Button.Close),
                label = stringResource(R.string.multiple_select_select_header_close),
                size = ButtonSize.MEDIUM
            )
            // This gap is added only together with the close button, so when onClose is null the
            // content sits directly after the weighted spacer.
            Spacer(modifier = Modifier.width(Dimens.headerSpacing))
        }
        content()
    }
}
