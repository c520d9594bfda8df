/*
 * Shows the scanner verification settings in two forms, a full screen and a sheet, both built from
 * one shared options block. Each form subscribes to the component's VerificationLevelState and
 * draws options only once it is Loaded. Each option section lists one setting's levels as radio
 * rows. Tapping a row passes that level to the component's change handler, and the checked row
 * follows whatever the next state reports.
 */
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
import app.settings2.LowFrequency
import app.settings2.NeverPriority
import app.settings2.OftenPriority
import app.settings2.PriorityLevels
import app.settings2.PriorityOption
import app.settings2.ScanSettings
import app.settings2.StandardFrequency
import app.settings2.StandardPriority
import app.settings2.StrictFrequency
import app.theme.AppColors as ThemeColors
import app.theme.Dimens
import app.ui.compose.contentSheet
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import verification.ScannerVerificationLevelComponent
import verification.VerificationLevelState

/**
 * The scanner verification level screen (ScannerVerificationLevelScreenKt's VerificationLevelRoute
 * written as plain Compose): the sensitivity and the prompting, each a choice of its levels, stored
 * on selection; only the title bar while the settings load.
 */
@Composable
fun VerificationLevelRoute(component: ScannerVerificationLevelComponent, modifier: Modifier = Modifier) {
    // subscribeAsState turns the component's state value into Compose state, so each new state
    // redraws the screen.
    val state by component.state(VerificationLevelState::class).subscribeAsState()
    val colors = ThemeColors.current
    Column(modifier.fillMaxSize().background(colors.colorBgSurfacePrimary).systemBarsPadding()) {
        TitleBar(title = stringResource(R.string.scanner_verification_level_title), onBack = component::goBack)
        // Before the state is Loaded, this returns from the Column after the title bar, so only
        // the bar and background show.
        val settings = (state as? VerificationLevelState.Loaded)?.settings ?: return@Column
        Column(Modifier.fillMaxSize().background(colors.colorBgSecondary).verticalScroll(rememberScrollState())) {
            VerificationLevelOptions(component, settings)
        }
    }
}

/**
 * The sheet form (ScannerVerificationLevelScreenKt's VerificationLevelScreen), the scan screen's scanner
 * settings: the same choices under the sheet's title; closing it calls [onCloseClick].
 */
@Composable
fun VerificationLevelSheet(component: ScannerVerificationLevelComponent, onCloseClick: () -> Unit) {
    val state by component.state(VerificationLevelState::class).subscribeAsState()
    // The sheet's content stays empty until the settings are Loaded.
    contentSheet(title = stringResource(R.string.scan_settings_scanner_verification_level), onCloseClick = onCloseClick) {
        (state as? VerificationLevelState.Loaded)?.settings?.let { Column { VerificationLevelOptions(component, it) } }
    }
}

/** The sensitivity and the prompting, each a choice of its levels, stored on selection. */
@Composable
private fun VerificationLevelOptions(component: ScannerVerificationLevelComponent, settings: ScanSettings) {
    // filterIsInstance keeps only entries of the option type, so any other entries in the levels
    // list get no row.
    OptionsSection(
        stringResource(R.string.scan_settings_sensitivity),
        FrequencyLevels.levels.filterIsInstance<FrequencyOption>(),
        settings.scanSensitivity,
        component::onScanSensitivityChanged,
        { ScannerVerificationLevelTestTag.Item.ScanSensitivity(it) },
    )
    HorizontalDivider(Modifier.padding(horizontal = Dimens.paddingMedium))
    OptionsSection(
        stringResource(R.string.scan_settings_prompting),
        PriorityLevels.levels.filterIsInstance<PriorityOption>(),
        settings.scanPrompting,
        component::onScanPromptingChanged,
        { ScannerVerificationLevelTestTag.Item.ScanPrompting(it) },
    )
}

/** One setting's levels in rank order, the current one checked, each row tagged by its option. */
@Composable
private fun <T : Any> OptionsSection(title: String, options: List<T>, current: T, onSelect: (T) -> Unit, tagOf: (T) -> TestTag) {
    Column(Modifier.fillMaxWidth().padding(Dimens.paddingMedium)) {
        Text(title, color = ThemeColors.current.colorTextPrimary)
        // The whole row is selectable and tagged by its option; the row is checked when the option
        // equals the current setting.
        options.forEach { option ->
            Row(
                Modifier.fillMaxWidth().selectable(selected = option == current, onClick = { onSelect(option) }).testTag(tagOf(option)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so the row alone handles the tap and gives one touch target.
                RadioButton(selected = option == current, onClick = null)
                // optionLabel throws IllegalArgumentException for any level type it does not list,
                // which would fail composition.
                Text(stringResource(optionLabel(option)), Modifier.padding(start = Dimens.paddingSmall))
            }
        }
    }
}

/** The name shown for a sensitivity or prompting level. */
private fun optionLabel(option: Any): Int = when (option) {
    is LowFrequency -> R.string.scan_settings_sensitivity_low
    is StandardFrequency -> R.string.scan_settings_sensitivity_standard
    is StrictFrequency -> R.string.scan_settings_sensitivity_strict
    is OftenPriority -> R.string.scan_settings_prompting_often
    is StandardPriority -> R.string.scan_settings_prompting_standard
    is NeverPriority -> R.string.scan_settings_prompting_never
    else -> throw IllegalArgumentException("Unknown scan level $option")
}
