/*
 * Builds the more-options sheet for the scan list. MoreOptionsSheet puts MoreOptionsMenu inside a
 * contentSheet and passes its visible flag down as the menu's isOpen. The menu stacks three icon
 * rows in a Column. Each row runs its own action and then onCloseClick, so every choice also asks
 * for the sheet to close. Only the clear-all row reads isOpen, and it also takes the destructive
 * tint from the theme.
 */
package app.ui.wrappers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.ui.compose.contentSheet
import app.ui.compose.iconActionRow
import app.theme.LocalAppColors
import app.util.ComposeIconResource
import app.util.StringResources
import com.lannotec.lannotec.R
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag

/**
 * More-options bottom sheet of the scan list screen.
 */
object MoreOptionsSheets {
    /**
     * The menu holds no state of its own: everything it shows comes from isOpen and the callbacks,
     * so a new isOpen value only takes effect when the caller recomposes it.
     */
    @Composable
    fun MoreOptionsMenu(
        isOpen: Boolean,
        onStartMultipleSelectionClick: () -> Unit,
        onShareClick: () -> Unit,
        onClearAllScansClick: () -> Unit,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The caller's modifier applies to the whole column of rows, while each row keeps its own
        // modifier, so caller padding or sizing moves all three rows together.
        Column(modifier = modifier) {
            // The action runs before the close request in the same click, so multi-select is asked
            // for before the sheet is told to dismiss.
            iconActionRow(
                icon = ComposeIconResource.painter(R.drawable.scan_multi_select),
                title = StringResources.string(R.string.multi_select_title),
                onClick = {
                    onStartMultipleSelectionClick()
                    onCloseClick()
                },
                testTag = ScanListScreenTestTag.MoreOptionsDialog.MultiSelect,
            )

            // Same order as the other rows: share is triggered first, then onCloseClick.
            iconActionRow(
                icon = ComposeIconResource.painter(R.drawable.ic_share_filled),
                title = StringResources.string(R.string.magic_scan_all_scans_share_scans),
                onClick = {
                    onShareClick()
                    onCloseClick()
                },
                testTag = ScanListScreenTestTag.MoreOptionsDialog.Share,
            )

            // showProgressIndicator gets the same isOpen flag as the alpha, so both change
            // together: true gives alpha 1.0 with the indicator on, and false gives 0.5 with it
            // off.
            iconActionRow(
                icon = ComposeIconResource.painter(R.drawable.ic_clear_filled),
                title = StringResources.string(R.string.magic_scan_all_scans_clear_all_scans),
                onClick = {
                    onClearAllScansClick()
                    onCloseClick()
                },
                testTag = ScanListScreenTestTag.MoreOptionsDialog.ClearList,
                // Half transparent while isOpen is false
                modifier = Modifier.alpha(if (isOpen) 1.0f else 0.5f),
                tint = LocalAppColors.current.colorBgFillDestructive,
                showProgressIndicator = isOpen,
            )
        }
    }
    /**
     * onCloseClick reaches both the sheet's own close control and every menu row, so one dismissal
     * can come from either path.
     */
    @Composable
    fun MoreOptionsSheet(
        visible: Boolean,
        onStartMultipleSelectionClick: () -> Unit,
        onShareClick: () -> Unit,
        onClearAllScansClick: () -> Unit,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        contentSheet(
            title = StringResources.string(R.string.common_more_options),
            onCloseClick = onCloseClick,
            modifier = modifier,
        ) {
            MoreOptionsMenu(
                isOpen = visible,
                onStartMultipleSelectionClick = onStartMultipleSelectionClick,
                onShareClick = onShareClick,
                onClearAllScansClick = onClearAllScansClick,
                onCloseClick = onCloseClick,
            )
        }
    }
}
