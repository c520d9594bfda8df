/*
 * Draws the debug menu from a DebugMenuModel: a title bar, then a scrolling column with the user
 * and device ids, two experiment buttons and one line per experiment. The device id and
 * experiments are collected from flows and redraw on change. The user id is read directly at
 * composition. Back, clear and fetch go straight to the model.
 */
package com.lannotec.lannotec.settings.debugmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.ui.TitleBar
import app.debug.DebugMenuModel
import app.theme.AppColors.Companion.tokens
import app.theme.screenPadding
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import designsystem.OutlinedActionButton

/** The debug menu: its title bar with back, the user's and device's ids, and the experiments with clear and fetch. */
@Composable
fun DebugMenuScreen(component: DebugMenuModel) {
    // Remembered per component so TitleBar gets the same callback across recompositions.
    val onBack = remember(component) { component::goBack }
    val deviceId by component.deviceId.collectAsState()
    val experiments by component.experiments.collectAsState()
    val tc = tokens.current
    Column(modifier = Modifier.fillMaxSize().background(tc.colorBgSurfacePrimary).systemBarsPadding()) {
        TitleBar(title = stringResource(R.string.debug_menu_title), onBack = onBack)
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(screenPadding)) {
            // A null user id shows the signed-out text in its place.
            Text(
                text = stringResource(R.string.debug_menu_user_id, component.userId ?: stringResource(R.string.debug_menu_signed_out)),
                modifier = Modifier.testTag(DebugMenuTestTag.Text.UserId),
                color = tc.colorTextPrimary
            )
            // A null device id is shown as an empty value inside the resource text.
            Text(
                text = stringResource(R.string.debug_menu_device_id, deviceId.orEmpty()),
                modifier = Modifier.testTag(DebugMenuTestTag.Text.DeviceId),
                color = tc.colorTextPrimary
            )
            OutlinedActionButton(component::onClearExperimentsClick, Modifier.testTag(DebugMenuTestTag.Button.ClearExperiments), stringResource(R.string.debug_menu_clear_experiments))
            OutlinedActionButton(component::onFetchExperimentsClick, Modifier.testTag(DebugMenuTestTag.Button.FetchExperiments), stringResource(R.string.debug_menu_fetch_experiments))
            Column(modifier = Modifier.testTag(DebugMenuTestTag.List.Experiments)) {
                // Each entry becomes one "key: value" line in the collection's own order.
                experiments.forEach { (key, value) -> Text(text = "$key: $value", color = tc.colorTextPrimary) }
            }
        }
    }
}
