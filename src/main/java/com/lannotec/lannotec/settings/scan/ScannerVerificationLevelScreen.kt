package com.lannotec.lannotec.settings.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.ui.TitleBar
import app.settings2.FrequencyLevels
import app.settings2.FrequencyOption
import app.settings2.PriorityLevels
import app.settings2.PriorityOption
import app.theme.AppColors as ThemeColors
import app.theme.Dimens
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.R
import verification.ScannerVerificationLevelComponent
import verification.VerificationLevelState

/**
 * The scanner verification level screen (ScannerVerificationLevelScreenKt's VerificationLevelRoute
 * written as plain Compose): the sensitivity and the prompting, each a choice of its levels, stored
 * on selection; only the title bar while the settings load.
 */
@Composable
fun VerificationLevelRoute(component: ScannerVerificationLevelComponent, modifier: Modifier = Modifier) {
    val state by component.state(VerificationLevelState::class).subscribeAsState()
    val colors = ThemeColors.current
    Column(modifier.fillMaxSize().background(colors.colorBgSurfacePrimary).systemBarsPadding()) {
        TitleBar(title = stringResource(R.string.scanner_verification_level_title), onBack = component::goBack)
        val settings = (state as? VerificationLevelState.Loaded)?.settings ?: return@Column
        Column(Modifier.fillMaxSize().background(colors.colorBgSecondary).verticalScroll(rememberScrollState())) {
            OptionsSection(
                stringResource(R.string.scan_settings_sensitivity),
                FrequencyLevels.levels.filterIsInstance<FrequencyOption>(),
                settings.scanSensitivity,
                component::onScanSensitivityChanged,
            )
            HorizontalDivider(Modifier.padding(horizontal = Dimens.paddingMedium))
            OptionsSection(
                stringResource(R.string.scan_settings_prompting),
                PriorityLevels.levels.filterIsInstance<PriorityOption>(),
                settings.scanPrompting,
                component::onScanPromptingChanged,
            )
        }
    }
}

/** One setting's levels in rank order, the current one checked. */
@Composable
private fun <T : Any> OptionsSection(title: String, options: List<T>, current: T, onSelect: (T) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(Dimens.paddingMedium)) {
        Text(title, color = ThemeColors.current.colorTextPrimary)
        options.forEach { option ->
            Row(
                Modifier.fillMaxWidth().selectable(selected = option == current, onClick = { onSelect(option) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = option == current, onClick = null)
                // The levels have no names among the resources: each shows its class's name (Low, Standard, Strict, ...).
                Text(option.javaClass.simpleName.removeSuffix("Frequency").removeSuffix("Priority"), Modifier.padding(start = Dimens.paddingSmall))
            }
        }
    }
}
