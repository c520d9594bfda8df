/*
 * Builds a sheet of bulk actions for a selection. The dialog wraps the option column in a titled
 * contentSheet and forwards every callback unchanged. Each row runs its own action and then
 * onCloseClick, so any choice also closes the sheet. The move, copy, share and delete rows follow
 * enabled, both through their enabled flag and through applyAlpha on their modifier, while select
 * all has neither.
 */
package app.collection5

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.flow2.applyAlpha
import app.theme.AppColors as ThemeColors
import app.ui.compose.contentSheet
import app.ui.compose.iconActionRow
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag

// Shows the multiple-select options under a title, dismissed through onCloseClick.
@Composable
fun MultipleSelectOptionsDialog(
    enabled: Boolean,
    onSelectAllClick: () -> Unit,
    onMoveClick: () -> Unit,
    onCopyToListClick: () -> Unit,
    onShareLinksClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    contentSheet(
        title = stringResource(R.string.multiple_select_options_title),
        onCloseClick = onCloseClick,
        modifier = modifier,
    ) {
        // onCloseClick goes to both contentSheet and the rows, so closing by hand and closing
        // after an action share one callback.
        MultipleSelectOptions(
            enabled = enabled,
            onSelectAllClick = onSelectAllClick,
            onMoveClick = onMoveClick,
            onCopyToListClick = onCopyToListClick,
            onShareLinksClick = onShareLinksClick,
            onDeleteClick = onDeleteClick,
            onCloseClick = onCloseClick
        )
    }
}

@Composable
fun MultipleSelectOptions(
    enabled: Boolean,
    onSelectAllClick: () -> Unit,
    onMoveClick: () -> Unit,
    onCopyToListClick: () -> Unit,
    onShareLinksClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // In every row the action is invoked before onCloseClick, so the action runs while the sheet
    // is still shown.
    Column(modifier = modifier) {
        // Select all gets no enabled flag and no applyAlpha, so it stays usable while the other
        // rows are disabled.
        iconActionRow(
            icon = painterResource(R.drawable.ic_deck_name),
            title = stringResource(R.string.multiple_select_options_select_all),
            onClick = {
                onSelectAllClick()
                onCloseClick()
            },
            testTag = CommonTestTag.ProductsMultipleSelectOptions.SelectAll
        )
        // The other rows' test tags come from the same ProductsMultipleSelectOptions group, each
        // row with its own tag.
        iconActionRow(
            icon = painterResource(R.drawable.ic_deck_cards),
            title = stringResource(R.string.multiple_select_options_move_card_to),
            onClick = {
                onMoveClick()
                onCloseClick()
            },
            testTag = CommonTestTag.ProductsMultipleSelectOptions.Move,
            modifier = modifier.applyAlpha(enabled),
            enabled = enabled
        )
        iconActionRow(
            icon = painterResource(R.drawable.ic_deck_asc_order_by),
            title = stringResource(R.string.multiple_select_options_copy_to_list),
            onClick = {
                onCopyToListClick()
                onCloseClick()
            },
            testTag = CommonTestTag.ProductsMultipleSelectOptions.CopyToList,
            modifier = modifier.applyAlpha(enabled),
            enabled = enabled
        )
        iconActionRow(
            icon = painterResource(R.drawable.ic_share_item_link),
            title = stringResource(R.string.multiple_select_options_share_links),
            onClick = {
                onShareLinksClick()
                onCloseClick()
            },
            testTag = CommonTestTag.ProductsMultipleSelectOptions.ShareLinks,
            modifier = modifier.applyAlpha(enabled),
            enabled = enabled
        )
        // Delete is the only row given a tint, the warning text color read from the current theme
        // tokens.
        iconActionRow(
            icon = painterResource(R.drawable.ic_deck_market_price),
            title = stringResource(R.string.multiple_select_options_delete),
            onClick = {
                onDeleteClick()
                onCloseClick()
            },
            testTag = CommonTestTag.ProductsMultipleSelectOptions.Delete,
            modifier = modifier.applyAlpha(enabled),
            tint = ThemeColors.tokens.current.colorTextWarning,
            enabled = enabled
        )
    }
}
