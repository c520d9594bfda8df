package com.lannotec.lannotec.settings.debugmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.ui.TitleBar
import app.debug.DebugMenuModel
import app.theme.AppColors.Companion.tokens
import app.theme.screenPadding
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag

/** The debug menu: its title bar with back, and the signed-in user's id. */
@Composable
fun DebugMenuScreen(component: DebugMenuModel) {
    val onBack = remember(component) { component::goBack }
    val tc = tokens.current
    Column(modifier = Modifier.fillMaxSize().background(tc.colorBgSurfacePrimary).systemBarsPadding()) {
        TitleBar(title = stringResource(R.string.debug_menu_title), onBack = onBack)
        Text(
            text = stringResource(R.string.debug_menu_user_id, component.userId ?: stringResource(R.string.debug_menu_signed_out)),
            modifier = Modifier.padding(screenPadding).testTag(DebugMenuTestTag.Text.UserId),
            color = tc.colorTextPrimary
        )
    }
}
