package com.lannotec.lannotec.settings.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.R
import com.lannotec.lannotec.settings.source.OutputMode
import app.util.SectionHeader as SettingsCard
import app.theme.Dimens
import app.share.ShareSettingsComponent
import sharesettings.ShareSettingsContent
import sharesettings.ShareSettingsLoading
import sharesettings.ShareSettingsState
import theme.LocalTCGActionReferenceColors
import app.account.ui.TitleBar as AccountTitleBar

@Composable
fun ShareSettingsRoute(component: ShareSettingsComponent) {
    // Reading through the delegate makes this route recompose each time the component publishes a
    // new state.
    val state by component.observeState(ShareSettingsState::class).subscribeAsState()
    ShareSettingsScreen(
        content = state,
        onOutputModeClick = component::onOutputModeClick,
        goBack = component::goBack
    )
}

@Composable
internal fun ShareSettingsScreen(
    content: ShareSettingsState,
    onOutputModeClick: (OutputMode) -> Unit,
    goBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalTCGActionReferenceColors.current

    // background comes before systemBarsPadding, so the color reaches under the system bars while
    // the title bar and form are inset from them.
    Column(modifier = modifier.fillMaxSize().background(colors.background).systemBarsPadding()) {
        AccountTitleBar(title = stringResource(R.string.share_settings_title), goBack = goBack)

        // Scrolling is on the form, not the outer column, so the title bar stays fixed.
        // fillMaxSize before background lets the surface color fill the remaining height even when
        // the form is short.
        when (content) {
            // While loading, only the title bar is drawn.
            ShareSettingsLoading -> Unit
            is ShareSettingsContent -> ShareSettingsForm(
                content = content,
                onOutputModeClick = onOutputModeClick,
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.surface)
                    .padding(horizontal = Dimens.screenPadding)
                    .verticalScroll(rememberScrollState())
            )
        }
    }
}

@Composable
fun ShareSettingsForm(
    content: ShareSettingsContent,
    onOutputModeClick: (OutputMode) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SettingsCard(null) {
            ShareSettingsForm_content(
                content = content,
                onOutputModeClick = onOutputModeClick
            )
        }

        // The form's padding is horizontal only, so this spacer leaves a gap below the card at the
        // end of the scroll.
        Spacer(Modifier.height(Dimens.screenPadding))
    }
}
