/*
 * Builds the more-options sheet for the scan screen. ScanOptionsSheet wraps ScanOptionsMenu in a
 * contentSheet, passing visible down as isOpen and the same onCloseClick to both. The menu shows
 * five icon rows in a fixed order: default item options, scanner settings, share, help and clear
 * all. Only the last three call onCloseClick after their action. The first two leave the sheet
 * open and rely on their callbacks to close it if needed.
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
import com.lannotec.lannotec.scan.ScanScreenTestTag

/**
 * More-options bottom sheet of the scan screen.
 */
object ScanOptionsSheets {
    @Composable
    fun ScanOptionsMenu(
        isOpen: Boolean,
        onSelectGameAndCardOptionsClick: () -> Unit,
        onShareClick: () -> Unit,
        onHelpClick: () -> Unit,
        onScannerSettingsClick: () -> Unit,
        onClearAllScansClick: () -> Unit,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The modifier is applied to the column around all five rows.
        Column(modifier = modifier) {
            // onClick is the bare callback here, not wrapped with onCloseClick, so choosing this
            // row does not request dismissal.
            iconActionRow(
                icon = ComposeIconResource.painter(R.drawable.default_card_filled),
                title = StringResources.string(R.string.magic_scan_change_default_game),
                onClick = onSelectGameAndCardOptionsClick,
                testTag = ScanScreenTestTag.MoreOptionsDialog.DefaultItemOptions,
            )

            // Like the row above, settings does not close the sheet by itself.
            iconActionRow(
                icon = ComposeIconResource.painter(R.drawable.ic_settings_filled),
                title = StringResources.string(R.string.common_magic_scan_options),
                onClick = onScannerSettingsClick,
                testTag = ScanScreenTestTag.MoreOptionsDialog.Settings,
            )

            // Share runs first, then the close request.
            iconActionRow(
                icon = ComposeIconResource.painter(R.drawable.ic_share_filled),
                title = StringResources.string(R.string.magic_scan_all_scans_share_scans),
                onClick = {
                    onShareClick()
                    onCloseClick()
                },
                testTag = ScanScreenTestTag.MoreOptionsDialog.Share,
            )

            // Help follows the same action-then-close order as share.
            iconActionRow(
                icon = ComposeIconResource.painter(R.drawable.ic_how_to_filled),
                title = StringResources.string(R.string.common_help),
                onClick = {
                    onHelpClick()
                    onCloseClick()
                },
                testTag = ScanScreenTestTag.MoreOptionsDialog.Help,
            )

            // tint is read from LocalAppColors.current, so it follows the theme colors provided
            // where this composes. The indicator flag matches the alpha flag, for example isOpen =
            // false gives 0.5 alpha with no indicator.
            iconActionRow(
                icon = ComposeIconResource.painter(R.drawable.ic_clear_filled),
                title = StringResources.string(R.string.magic_scan_all_scans_clear_all_scans),
                onClick = {
                    onClearAllScansClick()
                    onCloseClick()
                },
                testTag = ScanScreenTestTag.MoreOptionsDialog.ClearList,
                // Half transparent while isOpen is false
                modifier = Modifier.alpha(if (isOpen) 1.0f else 0.5f),
                tint = LocalAppColors.current.colorBgFillDestructive,
                showProgressIndicator = isOpen,
            )
        }
    }
    @Composable
    fun ScanOptionsSheet(
        visible: Boolean,
        onSelectGameAndCardOptionsClick: () -> Unit,
        onShareClick: () -> Unit,
        onHelpClick: () -> Unit,
        onScannerSettingsClick: () -> Unit,
        onClearAllScansClick: () -> Unit,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The sheet title here differs from the scan list's sheet, but the close wiring is the
        // same.
        contentSheet(
            title = StringResources.string(R.string.common_magic_scan_options_title),
            onCloseClick = onCloseClick,
            modifier = modifier,
        ) {
            ScanOptionsMenu(
                isOpen = visible,
                onSelectGameAndCardOptionsClick = onSelectGameAndCardOptionsClick,
                onShareClick = onShareClick,
                onHelpClick = onHelpClick,
                onScannerSettingsClick = onScannerSettingsClick,
                onClearAllScansClick = onClearAllScansClick,
                onCloseClick = onCloseClick,
            )
        }
    }
}
