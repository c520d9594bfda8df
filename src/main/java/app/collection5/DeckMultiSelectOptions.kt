/*
 * Builds the deck multi-select options sheet. MultiSelectSheet wraps MoveOptionsBar in a titled
 * contentSheet, and MoveOptionsBar stacks one iconActionRow per action. Each row's click runs its
 * action callback and then onCloseClick, so the sheet closes after any choice. isMultiSelectMode
 * enables every action except select all, and the sideboard move row appears only when the
 * BoardMoveOptions flag allows it.
 */
package app.collection5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.flow2.applyAlpha
import app.theme.AppColors as ThemeColors
import app.ui.compose.contentSheet
import app.ui.compose.iconActionRow
import app.theme.Dimens
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag.ProductsMultipleSelectOptions
import deck.BoardMoveOptions

object DeckMultiSelectOptions {

    /**
     * Stacks the rows top to bottom with Dimens.spacing between them, in a fixed order: select
     * all, the optional sideboard move, move to another deck, copy, share links, delete. The
     * modifier applies to the whole column, not to single rows.
     */
    @Composable
    fun MoveOptionsBar(
        isMultiSelectMode: Boolean,
        boardMoveOptions: BoardMoveOptions,
        mainboardLabel: String,
        sideboardLabel: String,
        onSelectAllClick: () -> Unit,
        onMoveToMainboardClick: () -> Unit,
        onMoveToSideboardClick: () -> Unit,
        onMoveToOtherDeckClick: () -> Unit,
        onCopyToOtherDeckClick: () -> Unit,
        onShareLinksClick: () -> Unit,
        onRemoveClick: () -> Unit,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Select all takes no enabled flag, so it stays clickable even when isMultiSelectMode
            // is false.
            SelectAllOption(
                onSelectAllClick = onSelectAllClick,
                onCloseClick = onCloseClick
            )

            // When isMoveToSideboardVisible is false, this row is left out entirely rather than
            // shown disabled; its title comes from sideboardLabel.
            if (boardMoveOptions.isMoveToSideboardVisible) {
                MoveToBoardOption(
                    label = sideboardLabel,
                    isEnabled = isMultiSelectMode,
                    onMoveToBoardClick = onMoveToSideboardClick,
                    onCloseClick = onCloseClick,
                )
            }

            // The next four rows are always present; isMultiSelectMode only controls whether they
            // accept clicks, and the same value goes to applyAlpha.
            MoveToOtherDeckOption(
                isEnabled = isMultiSelectMode,
                onMoveToOtherDeckClick = onMoveToOtherDeckClick,
                onCloseClick = onCloseClick,
            )

            CopyToListOption(
                isEnabled = isMultiSelectMode,
                onCopyToOtherDeckClick = onCopyToOtherDeckClick,
                onCloseClick = onCloseClick
            )

            ShareLinksOption(
                isEnabled = isMultiSelectMode,
                onShareLinksClick = onShareLinksClick,
                onCloseClick = onCloseClick
            )

            DeleteOption(
                isEnabled = isMultiSelectMode,
                onRemoveClick = onRemoveClick,
                onCloseClick = onCloseClick
            )
        }
    }

    /**
     * Board-move row whose title the caller supplies; it uses the same arrow icon as
     * MoveToOtherDeckOption but carries the MoveToBoard test tag.
     */
    @Composable
    fun MoveToBoardOption(
        label: String,
        isEnabled: Boolean,
        onMoveToBoardClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        // The action callback runs before onCloseClick, and every row in this object keeps the
        // same action-then-close order.
        iconActionRow(
            icon = painterResource(R.drawable.ic_arrow_decclare_black),
            title = label,
            onClick = {
                onMoveToBoardClick()
                onCloseClick()
            },
            testTag = ProductsMultipleSelectOptions.MoveToBoard,
            modifier = Modifier.applyAlpha(isEnabled),
            enabled = isEnabled,
        )
    }

    /**
     * Move-to-deck row with a fixed localized title; it takes no target deck, so choosing one is
     * left to the callback.
     */
    @Composable
    fun MoveToOtherDeckOption(
        isEnabled: Boolean,
        onMoveToOtherDeckClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        iconActionRow(
            icon = painterResource(R.drawable.ic_arrow_decclare_black),
            title = stringResource(R.string.option_move_to_deck),
            onClick = {
                onMoveToOtherDeckClick()
                onCloseClick()
            },
            testTag = ProductsMultipleSelectOptions.Move,
            modifier = Modifier.applyAlpha(isEnabled),
            enabled = isEnabled,
        )
    }

    /**
     * Copy row with the CopyToList test tag; a click calls onCopyToOtherDeckClick and then closes.
     */
    @Composable
    fun CopyToListOption(
        isEnabled: Boolean,
        onCopyToOtherDeckClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        iconActionRow(
            icon = painterResource(R.drawable.ic_copy_white),
            title = stringResource(R.string.option_copy_to_list),
            onClick = {
                onCopyToOtherDeckClick()
                onCloseClick()
            },
            testTag = ProductsMultipleSelectOptions.CopyToList,
            modifier = Modifier.applyAlpha(isEnabled),
            enabled = isEnabled,
        )
    }

    /**
     * Share-links row, titled with the copy-links string and shown with the link icon.
     */
    @Composable
    fun ShareLinksOption(
        isEnabled: Boolean,
        onShareLinksClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        iconActionRow(
            icon = painterResource(R.drawable.ic_copy_link_white),
            title = stringResource(R.string.option_copy_links),
            onClick = {
                onShareLinksClick()
                onCloseClick()
            },
            testTag = ProductsMultipleSelectOptions.ShareLinks,
            modifier = Modifier.applyAlpha(isEnabled),
            enabled = isEnabled,
        )
    }


    /**
     * Delete row, the only one that overrides the tint, using the warning text color from the
     * current theme tokens.
     */
    @Composable
    fun DeleteOption(
        isEnabled: Boolean,
        onRemoveClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        iconActionRow(
            icon = painterResource(R.drawable.logo_iv_delete_simple),
            title = stringResource(R.string.menu_option_delete),
            onClick = {
                onRemoveClick()
                onCloseClick()
            },
            testTag = ProductsMultipleSelectOptions.Delete,
            modifier = Modifier.applyAlpha(isEnabled),
            tint = ThemeColors.tokens.current.colorTextWarning,
            enabled = isEnabled,
        )
    }

    /**
     * Select-all row with no enabled or modifier arguments, so iconActionRow's own defaults apply.
     */
    @Composable
    fun SelectAllOption(
        onSelectAllClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        iconActionRow(
            icon = painterResource(R.drawable.ic_slctll),
            title = stringResource(R.string.option_select_all),
            onClick = {
                onSelectAllClick()
                onCloseClick()
            },
            testTag = ProductsMultipleSelectOptions.SelectAll,
        )
    }

    /**
     * Entry point for the sheet. It takes the same parameters as MoveOptionsBar, so the sheet's
     * close control and each row's after-action close share one onCloseClick.
     */
    @Composable
    fun MultiSelectSheet(
        isMultiSelectMode: Boolean,
        boardMoveOptions: BoardMoveOptions,
        mainboardLabel: String,
        sideboardLabel: String,
        onSelectAllClick: () -> Unit,
        onMoveToMainboardClick: () -> Unit,
        onMoveToSideboardClick: () -> Unit,
        onMoveToOtherDeckClick: () -> Unit,
        onCopyToOtherDeckClick: () -> Unit,
        onShareLinksClick: () -> Unit,
        onRemoveClick: () -> Unit,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        contentSheet(
            title = stringResource(R.string.deck_edit_options),
            onCloseClick = onCloseClick,
            modifier = modifier,
        ) {
            // Arguments are passed by position and eight of them are () -> Unit, so reordering
            // MoveOptionsBar's parameters would silently swap callbacks. The modifier is not
            // passed on, so the inner column uses its default.
            MoveOptionsBar(
                isMultiSelectMode,
                boardMoveOptions,
                mainboardLabel,
                sideboardLabel,
                onSelectAllClick,
                onMoveToMainboardClick,
                onMoveToSideboardClick,
                onMoveToOtherDeckClick,
                onCopyToOtherDeckClick,
                onShareLinksClick,
                onRemoveClick,
                onCloseClick,
            )
        }
    }
}
