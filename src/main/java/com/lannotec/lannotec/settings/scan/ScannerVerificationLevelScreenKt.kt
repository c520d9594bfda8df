/*
 * Renders the scanner verification level settings in two forms: a full-screen route fed by a
 * ScanBase component, and a sheet driven by caller-supplied state and callbacks. Both forms hand a
 * loaded ScanSettingsContent to ScreenLayout, which stacks a sensitivity section and a prompting
 * section separated by a divider. While the state is LoadingVerificationLevelState, only the title
 * bar or sheet frame is drawn. Option selections and close requests are not handled here but
 * passed straight back through the callbacks.
 */
package com.lannotec.lannotec.settings.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account.ui.TitleBar as AccountTitleBar
import com.lannotec.lannotec.R
import app.util.Sections
import app.util.StringResources
import app.theme.Dimens
import app.settings2.FrequencyOption
import app.settings2.PriorityOption
import scan2.LoadingVerificationLevelState
import scan2.ScanBase
import scan2.ScanOptionsSection
import scan2.ScanSettingsContent
import scan2.ScanSettingsState
import sheet.contentSheet
import app.core.RememberedValue
import app.theme.AppColors as ThemeColors
import app.ui.tokens.Palette
import app.theme.Spacing

@Composable
internal fun VerificationLevelRoute(
    component: ScanBase,
) {
    // Only content.value is passed down, and the component's methods are passed as references, so
    // every selection and close goes back to the same ScanBase that supplies the state.
    val content = RememberedValue.rememberCurrentValue(
        component.observeState(ScanSettingsState::class),
    )
    VerificationLevelContent(
        content = content.value,
        onScanSensitivityClick = component::onScanSensitivityChanged,
        onScanPromptingClick = component::onScanPromptingChanged,
        onCloseClick = component::goBack,
    )
}

@Composable
private fun VerificationLevelContent(
    content: ScanSettingsState,
    onScanSensitivityClick: (FrequencyOption) -> Unit,
    onScanPromptingClick: (PriorityOption) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = ThemeColors.tokens.current
    // The background is applied before systemBarsPadding, so the surface colour also fills the
    // area behind the system bars while the children are inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.colorBgSurfacePrimary)
            .systemBarsPadding(),
    ) {
        // The title bar sits outside the when, so it stays visible and closable while the state is
        // still loading.
        AccountTitleBar.TitleBar(
            titleText = StringResources.string(R.string.scanner_verification_level_title),
            onCloseClick = onCloseClick,
        )
        when (content) {
            LoadingVerificationLevelState -> Unit
            is ScanSettingsContent -> {
                // The horizontal padding is applied before verticalScroll, so the side insets stay
                // outside the scrolling area and only the sections scroll; rememberScrollState is
                // first created when loading ends, so the list starts at the top.
                ScreenLayout(
                    content = content,
                    onScanSensitivityClick = onScanSensitivityClick,
                    onScanPromptingClick = onScanPromptingClick,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.colorBgSecondary)
                        .padding(horizontal = Dimens.screenHorizontalPadding)
                        .verticalScroll(rememberScrollState()),
                )
            }
        }
    }
}

@Composable
private fun ScreenLayout(
    content: ScanSettingsContent,
    onScanSensitivityClick: (FrequencyOption) -> Unit,
    onScanPromptingClick: (PriorityOption) -> Unit,
    modifier: Modifier,
) {
    // Background, padding and scrolling come entirely from the caller's modifier; the sheet
    // variant passes a bare Modifier and leaves them to the sheet container.
    Column(
        modifier = modifier,
    ) {
        // One spacing value is used for every gap and for the divider's side inset, so changing
        // Spacing.medium adjusts all of them together.
        val spacing = Spacing.medium
        Spacer(Modifier.height(spacing))
        SensitivitySection(
            content = content,
            onSelect = onScanSensitivityClick,
        )
        Spacer(Modifier.height(spacing))
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = spacing),
            color = Palette.divider,
        )
        Spacer(Modifier.height(spacing))
        PromptingSection(
            content = content,
            onSelect = onScanPromptingClick,
        )
    }
}

@Composable
private fun PromptingSection(
    content: ScanSettingsContent,
    onSelect: (PriorityOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    Sections.SectionHeader(
        title = StringResources.string(R.string.scan_settings_prompting),
        modifier = modifier,
    ) {
        // The type argument selects which option group ScanOptionsSection renders from the shared
        // content; SensitivitySection uses the same call with FrequencyOption.
        ScanOptionsSection<PriorityOption>(
            content = content,
            onSelect = onSelect,
        )
    }
}

@Composable
private fun SensitivitySection(
    content: ScanSettingsContent,
    onSelect: (FrequencyOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    Sections.SectionHeader(
        title = StringResources.string(R.string.scan_settings_sensitivity),
        modifier = modifier,
    ) {
        ScanOptionsSection<FrequencyOption>(
            content = content,
            onSelect = onSelect,
        )
    }
}

@Composable
fun VerificationLevelScreen(
    content: ScanSettingsState,
    onScanSensitivityClick: (FrequencyOption) -> Unit,
    onScanPromptingClick: (PriorityOption) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The sheet uses a different title resource from the full-screen route and supplies its own
    // close control through onCloseClick.
    contentSheet(
        title = StringResources.string(R.string.scan_settings_scanner_verification_level),
        onCloseClick = onCloseClick,
        modifier = modifier,
    ) {
        when (content) {
            // During loading the sheet opens with its title but an empty body.
            LoadingVerificationLevelState -> Unit
            is ScanSettingsContent -> {
                ScreenLayout(
                    content = content,
                    onScanSensitivityClick = onScanSensitivityClick,
                    onScanPromptingClick = onScanPromptingClick,
                    modifier = Modifier,
                )
            }
        }
    }
}
