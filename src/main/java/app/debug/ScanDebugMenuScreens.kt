package app.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.ui.TitleBar
import app.camera.BaseScanViewModel
import app.theme.AppColors.Companion.tokens
import com.lannotec.lannotec.R

/** The scan debug menu's screen (the facade ScreenContentLambda calls for ScanDebugMenuRoute). */
object ScanDebugMenuScreens {
    /** Its title bar with back; its component carries nothing more to show. */
    @Composable
    fun ScanDebugMenuScreen(component: BaseScanViewModel, modifier: Modifier = Modifier) {
        val onBack = remember(component) { component::goBack }
        Column(modifier = modifier.fillMaxSize().background(tokens.current.colorBgSurfacePrimary).systemBarsPadding()) {
            TitleBar(title = stringResource(R.string.scan_debug_menu_title), onBack = onBack)
        }
    }
}
