/*
 * Renders the help-center screen: the route reads the app version and device details from a
 * component and hands them, with its click handlers, to stateless composables below it.
 * HelpCenterScreen stacks a status-bar strip, a fixed title bar and a scrolling content area. The
 * content centers a column capped at 600dp that holds an actions block (illustration, heading,
 * description, two buttons) and a tappable info card. Only the route touches the component, so
 * every composable below it can be drawn from plain values and lambdas.
 */
package com.lannotec.lannotec.settings.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.LabeledTextButton
import app.ui.compose.TextActionButton
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import app.theme.Dimens
import appinfo.AppVersion
import appinfo.DeviceInfo
import appinfo.AppInfoComponent as HelpCenterViewModel
import com.arkivanov.decompose.extensions.compose.subscribeAsState as observeState
import app.theme.AppColors as ThemeColors
import app.account.ui.TitleBar
import ui.typography.AppTextStyles
import ui.typography.DisplayTextStyles

/**
 * Each observeState call is Decompose's subscribeAsState, which stays subscribed while this
 * composable is in composition, so a newly published AppVersion or DeviceInfo recomposes the
 * screen with the new value. The click handlers are passed as method references, so the screen
 * calls the component directly with no wrapper of its own.
 */
@Composable
fun HelpCenterRoute(
    component: HelpCenterViewModel,
    modifier: Modifier = Modifier
) {
    HelpCenterScreen(
        version = component.stateOf(AppVersion::class).observeState().value,
        deviceInfo = component.stateOf(DeviceInfo::class).observeState().value,
        onBackClick = component::onBackClick,
        onChatNowClick = component::onChatNowClick,
        onHelpCenterClick = component::onHelpCenterClick,
        onDetailsClick = component::onDetailsClick,
        modifier = modifier
    )
}

/**
 * Takes no component, only values and callbacks, so it can be rendered with any AppVersion and
 * DeviceInfo.
 */
@Composable
fun HelpCenterScreen(
    version: AppVersion,
    deviceInfo: DeviceInfo,
    onBackClick: () -> Unit,
    onChatNowClick: () -> Unit,
    onHelpCenterClick: () -> Unit,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tokens = ThemeColors.current

    // Order matters: the strip and title bar come before the content in a non-scrolling Column, so
    // both stay pinned while only HelpCenterContent scrolls beneath them.
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Colored strip behind the status bar
        Box(
            modifier = Modifier
                .background(tokens.colorBgPrimary)
                .statusBarsPadding()
                .fillMaxWidth()
        )

        TitleBar(
            testTag = HelpCenterTestTag.Button.Back,
            title = stringResource(R.string.help_center_title),
            onBack = onBackClick
        )

        HelpCenterContent(
            version = version,
            deviceInfo = deviceInfo,
            onChatNowClick = onChatNowClick,
            onHelpCenterClick = onHelpCenterClick,
            onDetailsClick = onDetailsClick
        )
    }
}

@Composable
fun HelpCenterContent(
    version: AppVersion,
    deviceInfo: DeviceInfo,
    onChatNowClick: () -> Unit,
    onHelpCenterClick: () -> Unit,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tokens = ThemeColors.current

    // The background is applied before verticalScroll, so it fills the whole viewport instead of
    // scrolling with the content. TopCenter keeps the width-capped column horizontally centered
    // when the screen is wider than 600dp.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(tokens.colorBgContent)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter
    ) {
        // On a 900dp-wide screen this column is at most 600dp wide, with the spare width left
        // around it. On a 360dp screen it is at most 360dp.
        Column(
            modifier = Modifier.widthIn(max = 600.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This padding applies to the actions block only. InfoCard adds its own horizontal
            // padding.
            HelpCenterActions(
                onChatNowClick = onChatNowClick,
                onHelpCenterClick = onHelpCenterClick,
                modifier = Modifier.padding(Dimens.spacingMedium)
            )
            InfoCard(
                version = version,
                deviceInfo = deviceInfo,
                onClick = onDetailsClick
            )
        }
    }
}

@Composable
fun HelpCenterActions(
    onChatNowClick: () -> Unit,
    onHelpCenterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tokens = ThemeColors.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration takes 60% of the column width, for example 360dp of a 600dp column.
        Image(
            painter = painterResource(R.drawable.help_center_illustration),
            contentDescription = stringResource(R.string.help_center_illustration_description),
            modifier = Modifier.fillMaxWidth(0.6f)
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        Text(
            text = stringResource(R.string.help_center_heading),
            color = tokens.colorTextPrimary,
            style = DisplayTextStyles.displaySmall,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().testTag(HelpCenterTestTag.Text.Title)
        )
        Spacer(modifier = Modifier.height(Dimens.spacingSmall))
        Text(
            text = stringResource(R.string.help_center_description),
            color = tokens.colorTextSecondary,
            style = AppTextStyles.subhead,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        // Together with the title text and the Back tag on TitleBar, these tags are the handles UI
        // tests use to find the screen's controls. InfoCard carries no tag.
        TextActionButton(
            text = stringResource(R.string.help_center_chat_now),
            onClick = onChatNowClick,
            modifier = Modifier.fillMaxWidth().testTag(HelpCenterTestTag.Button.ChatNow),
            contentDescription = stringResource(R.string.help_center_chat_now_description)
        )
        Spacer(modifier = Modifier.height(Dimens.spacingMedium))
        LabeledTextButton(
            text = stringResource(R.string.help_center_open_help_center),
            onClick = onHelpCenterClick,
            modifier = Modifier.fillMaxWidth().testTag(HelpCenterTestTag.Button.OpenHelpCenter),
            contentDescription = stringResource(R.string.help_center_open_help_center_description)
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
    }
}

@Composable
fun InfoCard(
    version: AppVersion,
    deviceInfo: DeviceInfo,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tokens = ThemeColors.current

    // clickable comes before padding, so the tap target and its ripple also cover the horizontal
    // padding, not just the text.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.spacingMedium)
    ) {
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        Text(
            text = stringResource(R.string.info),
            color = tokens.colorTextPrimary,
            style = AppTextStyles.subtitle,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(Dimens.spacingSmall))
        // The version and device strings are shown exactly as the component provides them, with no
        // formatting here.
        Text(
            text = version.version,
            color = tokens.colorTextPrimary,
            style = AppTextStyles.title,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(Dimens.spacingSmall))
        Text(
            text = deviceInfo.details,
            color = tokens.colorTextPrimary,
            style = AppTextStyles.title,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
    }
}
