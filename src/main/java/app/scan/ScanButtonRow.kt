/*
 * Draws the scan screen's four icon buttons as two spaced rows: play/pause with torch, then more
 * with add-manually. The class only carries the state flags and click callbacks it was built with
 * and keeps no state of its own. Each click just calls the matching callback, so the caller must
 * change isPlaying or isTorchOn for an icon to switch.
 */
package app.scan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import com.lannotec.lannotec.R
import com.lannotec.lannotec.scan.ScanIconButton
import com.lannotec.lannotec.scan.ScanScreenTestTag
import app.theme.Spacing

/**
 * buttonSpacing is passed to Modifier.alpha on the torch button, so it sets that button's opacity
 * rather than any gap; torchEnabled is what actually blocks its clicks.
 */
class ScanButtonRow(
    val isPlaying: Boolean,
    val onPlayPauseClick: () -> Unit,
    val isTorchOn: Boolean,
    val buttonSpacing: Float,
    val onTorchClick: () -> Unit,
    val torchEnabled: Boolean,
    val onMoreClick: () -> Unit,
    val onAddManuallyClick: () -> Unit,
) {
    @Composable
    fun FlowRowScope.Content() {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.rowGap)) {
            // The icon follows isPlaying, but the same onPlayPauseClick runs in both states.
            ScanIconButton(
                painter = painterResource(if (isPlaying) R.drawable.ic_scan_pause else R.drawable.ic_scan_play),
                testTag = ScanScreenTestTag.Button.ScanPlayPause,
                onClick = onPlayPauseClick,
            )
            ScanIconButton(
                painter = painterResource(if (isTorchOn) R.drawable.ic_scan_torch_on else R.drawable.ic_scan_torch_off),
                testTag = ScanScreenTestTag.Button.Torch,
                onClick = onTorchClick,
                modifier = Modifier.alpha(buttonSpacing),
                enabled = torchEnabled,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.rowGap)) {
            ScanIconButton(
                painter = painterResource(R.drawable.ic_scan_more),
                testTag = ScanScreenTestTag.Button.More,
                onClick = onMoreClick,
            )
            ScanIconButton(
                painter = painterResource(R.drawable.ic_scan_add_manually),
                testTag = ScanScreenTestTag.Button.AddManually,
                onClick = onAddManuallyClick,
            )
        }
    }
}
