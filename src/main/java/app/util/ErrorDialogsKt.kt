/*
 * Builds the configuration for a FULL_ERROR modal. The title, message and button label are read
 * from the given Resources on each call, and the only action is a primary-styled button that
 * invokes the supplied onClick.
 */
package app.util

import android.content.res.Resources
import com.lannotec.lannotec.R
import app.compose.ButtonStyle
import app.compose.ModalType
import app.compose.TcgModalAction
import app.compose.TcgModalConfig

public fun fullErrorDialog(
    resources: Resources,
    onClick: () -> Unit
): TcgModalConfig {
    return TcgModalConfig(ModalType.FULL_ERROR,
        title = resources.getString(
            R.string.scan_import_dialog_no_internet_title_1
        ),
        message = resources.getString(
            R.string.scan_import_dialog_no_internet_description
        ),
        primaryAction = TcgModalAction(
            resources.getString(R.string.scan_import_dialog_no_internet_ok_button_1),
            onClick,
            ButtonStyle.PRIMARY
        ))
}
