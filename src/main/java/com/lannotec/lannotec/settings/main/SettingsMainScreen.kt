/*
 * Builds the main settings screen with Jetpack Compose. A route composable collects two state
 * values from ScreenViewModel and passes them, together with the view model's handlers, down to
 * stateless composables that draw the screen. Data flows one way: the layout reads state and
 * reports taps through callbacks, and the only state it holds itself is whether the display price
 * dropdown is open. The scrolling body stacks, in order, a display price picker, a scanning
 * section, three export rows and a tappable version line. The picker appears only for
 * ListStateUpdate content and the scanning section only for a ScanState.
 */
package com.lannotec.lannotec.settings.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.core.TestTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.Dimens
import app.onboarding.ListStateUpdate
import app.pricing.PriceType as DisplayPrice
import mainsettings.titleRes
import mainsettings.NoContent
import mainsettings.NoScanSettings
import mainsettings.ScanState
import app.onboarding.ScreenViewModel
import app.onboarding.SettingsContent
import app.onboarding.SettingsState
import modifiers.clickableItem
import app.settings2.ScanSettings
import app.util.SectionHeader
import app.theme.AppShapes
import app.theme.LocalThemeColors
import app.account.ui.TitleBar
import ui.typography.AppTextStyles
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import widgets.NavigationBarsSpacer

/**
 * Connects the stateless screen to the view model, so the composables below can be previewed or
 * tested with plain values and lambdas instead of a live view model.
 */
@Composable
fun SettingsRoute(
    viewModel: ScreenViewModel,
    modifier: Modifier = Modifier
) {
    // Each value is read from the view model by its class and turned into Compose state with
    // Decompose's subscribeAsState. A new value from either one recomposes the whole screen.
    val state by viewModel.stateOf(SettingsState::class).subscribeAsState()
    val content by viewModel.stateOf(SettingsContent::class).subscribeAsState()
    // Method references pass the view model's handlers through unchanged, so no tap is handled in
    // this file. Each callback goes straight to its matching view model method.
    renderSettingsScreen(
        state = state,
        content = content,
        onDisplayPriceSelected = viewModel::onDisplayPriceSelected,
        onPlaySoundsChange = viewModel::onPlaySoundsToggle,
        onVerificationClick = viewModel::onScannerVerificationLevelClick,
        onShareClick = viewModel::onShareViaAppSettingsClick,
        onPlainTextClick = viewModel::onPlainTextSettingsClick,
        onCsvClick = viewModel::onCSVSettingsClick,
        onVersionClick = viewModel::onAppVersionClick,
        onBackClick = viewModel::goBack,
        modifier = modifier
    )
}

/**
 * Unlike renderMainSettings, this function has no default for modifier, so every caller must pass
 * one.
 */
@Composable
fun renderSettingsScreen(
    state: SettingsState,
    content: SettingsContent,
    onDisplayPriceSelected: (DisplayPrice) -> Unit,
    onPlaySoundsChange: (Boolean) -> Unit,
    onVerificationClick: () -> Unit,
    onShareClick: () -> Unit,
    onPlainTextClick: () -> Unit,
    onCsvClick: () -> Unit,
    onVersionClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier
) {
    val colors = LocalThemeColors.current
    // The outer column covers the system bars through systemBarsPadding and paints
    // backgroundPrimary behind the title bar.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.backgroundPrimary)
            .systemBarsPadding()
    ) {
        // The title bar sits outside the scrolling column, so it stays fixed while the settings
        // below scroll.
        TitleBar(
            title = stringResource(R.string.settings_title),
            onBack = onBackClick
        )

        renderMainSettings(
            state = state,
            content = content,
            onDisplayPriceSelected = onDisplayPriceSelected,
            onPlaySoundsChange = onPlaySoundsChange,
            onVerificationClick = onVerificationClick,
            onShareClick = onShareClick,
            onPlainTextClick = onPlainTextClick,
            onCsvClick = onCsvClick,
            onVersionClick = onVersionClick
        )
    }
}

/**
 * Lays out every settings section in one vertically scrolling column. Sections that have no state
 * are skipped, but the spacers between them are always drawn, so the gaps stay the same.
 */
@Composable
fun renderMainSettings(
    state: SettingsState,
    content: SettingsContent,
    onDisplayPriceSelected: (DisplayPrice) -> Unit,
    onPlaySoundsChange: (Boolean) -> Unit,
    onVerificationClick: () -> Unit,
    onShareClick: () -> Unit,
    onPlainTextClick: () -> Unit,
    onCsvClick: () -> Unit,
    onVersionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalThemeColors.current

    // The background is applied before the horizontal padding, so the secondary colour also fills
    // the side margins. The scroll is applied after the padding, so content scrolls inside those
    // margins.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.backgroundSecondary)
            .padding(horizontal = Dimens.screenPadding)
            .verticalScroll(rememberScrollState())
    ) {
        // NoContent draws nothing here. A ListStateUpdate draws the picker with its current
        // selection.
        when (content) {
            NoContent -> {}
            is ListStateUpdate -> renderSecondaryDialog(
                dialogState = content,
                onDisplayPriceSelected = onDisplayPriceSelected
            )
        }

        Spacer(modifier = Modifier.height(Dimens.screenPadding))

        // The scanning rows need the ScanSettings held by a ScanState. For NoScanSettings the
        // section is left out entirely.
        when (state) {
            NoScanSettings -> {}
            is ScanState -> renderVerificationLevelSection(
                scanSettings = state.settings,
                onPlaySoundsChange = onPlaySoundsChange,
                onClick = onVerificationClick
            )
        }

        Spacer(modifier = Modifier.height(Dimens.screenPadding))

        renderShareButtons(
            onPlainText = onPlainTextClick,
            onShare = onShareClick,
            onCsv = onCsvClick
        )

        Spacer(modifier = Modifier.height(Dimens.screenPadding))

        // Version name and version code of the build
        Text(
            text = stringResource(R.string.app_version_text, "5.0.18", 707),
            modifier = Modifier
                .fillMaxWidth()
                .testTag(MainSettingsTestTag.Debug.AppVersionText)
                .clickableItem(onClick = onVersionClick),
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTextStyles.caption
        )

        // Adds room at the end of the scrolling content so the version line can scroll clear of
        // the navigation bar area.
        NavigationBarsSpacer()
    }
}

/**
 * Draws the closed state of the picker: a bordered row showing the selected price type's title,
 * with a chevron. The caller supplies onClick, which here opens the dropdown.
 */
@Composable
fun renderDisplayPriceItem(
    displayPrice: DisplayPrice,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val colors = LocalThemeColors.current
    // The order of the modifiers decides where the click is caught: the border is drawn outermost,
    // then the padding, and clickableItem wraps only the area inside that padding.
    Row(
        modifier = modifier
            .border(1.dp, colors.outline, AppShapes.medium)
            .padding(Dimens.itemPadding)
            .clickableItem(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Giving the text weight 1 makes it take all the width left over, which pushes the chevron
        // to the end of the row.
        Text(
            text = stringResource(displayPrice.titleRes),
            modifier = Modifier
                .padding(horizontal = Dimens.contentPadding)
                .weight(1.0f),
            color = colors.textPrimary,
            style = AppTextStyles.body
        )
        Icon(
            painter = painterResource(R.drawable.ic_settings_chevron),
            contentDescription = null,
            modifier = Modifier.padding(end = Dimens.contentPadding),
            tint = colors.iconTint
        )
    }
}

/**
 * Shows the current display price and, when tapped, a dropdown that lists every DisplayPrice
 * entry. The choice is reported upward, and the displayed value changes only when a new
 * ListStateUpdate arrives.
 */
@Composable
fun renderSecondaryDialog(
    dialogState: ListStateUpdate,
    onDisplayPriceSelected: (DisplayPrice) -> Unit
) {
    val colors = LocalThemeColors.current
    // Whether the dropdown is open is remembered only while this composable is in the composition.
    // If content becomes NoContent and later returns, the menu starts closed again.
    val visible = remember { mutableStateOf(false) }
    SectionHeader(
        title = stringResource(R.string.settings_section_title)
    ) {
        // The Box gives the DropdownMenu the row as its anchor, so the menu opens at the row
        // rather than elsewhere on the screen.
        Box {
            renderDisplayPriceItem(
                displayPrice = dialogState.selected,
                onClick = { visible.value = true },
                modifier = Modifier.fillMaxWidth()
            )
            // onDismissRequest, which fires for example on an outside tap or back press, only
            // closes the menu and reports no selection.
            DropdownMenu(
                expanded = visible.value,
                onDismissRequest = { visible.value = false },
                modifier = Modifier.background(colors.backgroundSecondary)
            ) {
                // Entries appear in enum declaration order, and the current selection is listed
                // too. Picking the item that is already selected still calls
                // onDisplayPriceSelected. The menu closes before the callback runs.
                DisplayPrice.entries.forEach { displayPrice ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = stringResource(displayPrice.titleRes),
                                color = colors.textPrimary
                            )
                        },
                        onClick = {
                            visible.value = false
                            onDisplayPriceSelected(displayPrice)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows the scanning options: a row that opens the verification level screen and a sound switch
 * driven by the given ScanSettings.
 */
@Composable
fun renderVerificationLevelSection(
    scanSettings: ScanSettings,
    onPlaySoundsChange: (Boolean) -> Unit,
    onClick: () -> Unit
) {
    SectionHeader(
        title = stringResource(R.string.settings_section_about)
    ) {
        // The first string is the visible title. The second is a different resource, used as the
        // accessibility description that replaces what a screen reader announces for the row.
        SettingsNavigationItem(stringResource(R.string.screen_lambda_scanner_verification_level_259), MainSettingsTestTag.Scanning.ScannerVerificationLevel, stringResource(R.string.screen_lambda_scanner_verification_level), onClick)
        // The switch is controlled: it shows scanSettings.isPlaySoundsEnabled and only reports the
        // requested value. It moves only after the view model publishes new settings.
        SettingsSwitchItem(stringResource(R.string.screen_lambda_play_sounds_258), scanSettings.isPlaySoundsEnabled, MainSettingsTestTag.Scanning.PlaySounds, stringResource(R.string.screen_lambda_play_sounds), onPlaySoundsChange)
    }
}

/** A settings row: its title, and a chevron that opens another screen; description is read by accessibility. */
@Composable
fun SettingsNavigationItem(title: String, testTag: TestTag, description: String, onClick: () -> Unit) {
    // clickableItem is applied before the padding, so the whole padded row is the tap target. The
    // test tag and description sit on that same row.
    Row(
        modifier = Modifier.fillMaxWidth().testTag(testTag).semantics { contentDescription = description }
            .clickableItem(onClick = onClick).padding(Dimens.itemPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, modifier = Modifier.weight(1.0f), color = LocalThemeColors.current.textPrimary, style = AppTextStyles.body)
        Icon(painter = painterResource(R.drawable.ic_settings_chevron), contentDescription = null, tint = LocalThemeColors.current.iconTint)
    }
}

/** A settings row with a switch at its end. */
@Composable
fun SettingsSwitchItem(title: String, checked: Boolean, testTag: TestTag, description: String, onCheckedChange: (Boolean) -> Unit) {
    // The row itself does not respond to taps; only the switch toggles.
    Row(modifier = Modifier.fillMaxWidth().padding(Dimens.itemPadding), verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, modifier = Modifier.weight(1.0f), color = LocalThemeColors.current.textPrimary, style = AppTextStyles.body)
        // The test tag and description are placed on the Switch rather than the row, so tests and
        // screen readers reach the toggle directly.
        Switch(checked = checked, onCheckedChange = onCheckedChange,
            modifier = Modifier.testTag(testTag).semantics { contentDescription = description })
    }
}

/**
 * Each export row passes its own test tag and accessibility description. Each tap goes to the
 * matching callback and, through SettingsRoute, to its view model handler.
 */
@Composable
fun renderShareButtons(
    onPlainText: () -> Unit,
    onShare: () -> Unit,
    onCsv: () -> Unit
) {
    SectionHeader(
        title = stringResource(R.string.settings_section_export)
    ) {
        // Three rows in a fixed order: sharing, plain text, and CSV.
        SettingsNavigationItem(stringResource(R.string.slot_share_via_app_25b), MainSettingsTestTag.Sharing.ShareViaApp, stringResource(R.string.slot_share_via_app), onShare)
        SettingsNavigationItem(stringResource(R.string.slot_plain_text_254), MainSettingsTestTag.Output.PlainText, stringResource(R.string.slot_plain_text), onPlainText)
        SettingsNavigationItem(stringResource(R.string.slot_csv_253), MainSettingsTestTag.Output.CSV, stringResource(R.string.slot_csv), onCsv)
    }
}
