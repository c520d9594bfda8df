/*
 * Renders the share settings screen: a title bar with back navigation and, once state is loaded, a
 * card of radio rows for choosing the output mode. ShareSettingsRoute subscribes to the
 * component's state and passes it, with the component's click and back handlers, to
 * ShareSettingsScreen, which takes only plain values and lambdas. Loaded content flows through
 * ShareSettingsForm into one row per offered mode. A click only calls back into the component, so
 * the checked row changes only when new state arrives.
 */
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
import app.settings2.OutputFormat as OutputMode
import app.util.SectionHeader as SettingsCard
import app.theme.Dimens
import app.share.ShareSettingsComponent
import app.share.Content as ShareSettingsContent
import app.share.ShareSettingsNotReady as ShareSettingsLoading
import app.share.ShareSettingsUiState as ShareSettingsState
import app.theme.AppColors.Companion.tokens
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.Role
import com.lannotec.lannotec.core.testTag
import app.account.ui.TitleBar as AccountTitleBar

@Composable
fun ShareSettingsRoute(component: ShareSettingsComponent) {
    // The by delegate reads the subscribed Compose State, so each new state from the component
    // recomposes this route and the screen below it.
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
    val colors = tokens.current

    // The primary surface colour fills the whole screen, and systemBarsPadding keeps the title bar
    // and form clear of the status and navigation bars.
    Column(modifier = modifier.fillMaxSize().background(colors.colorBgSurfacePrimary).systemBarsPadding()) {
        AccountTitleBar(title = stringResource(R.string.share_settings_title), onBack = goBack)

        when (content) {
            // While loading, nothing is drawn below the title bar.
            ShareSettingsLoading -> Unit
            is ShareSettingsContent -> ShareSettingsForm(
                content = content,
                onOutputModeClick = onOutputModeClick,
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.colorBgSurfaceSecondary)
                    .padding(horizontal = Dimens.screenPadding)
                    .verticalScroll(rememberScrollState())
            )
        }
    }
}

@Composable
internal fun ShareSettingsForm(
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

        // Trailing space the size of the side padding, inside the scrolled column, so the card
        // does not end flush with the bottom edge.
        Spacer(Modifier.height(Dimens.screenPadding))
    }
}

/** A radio row for each offered mode, with its title and description; a click picks that mode. */
@Composable
private fun ShareSettingsForm_content(
    content: ShareSettingsContent,
    onOutputModeClick: (OutputMode) -> Unit
) {
    val tc = tokens.current
    content.availableOutputModes.forEach { mode ->
        val (title, tag) = when (mode) {
            // Both whens are expressions with no else, so a new output mode does not compile until
            // it gets a title, a test tag and a description here.
            OutputMode.PLAIN_TEXT -> R.string.composable_lambda_plain_text_pair to ShareSettingsTestTag.Item.PlainText
            OutputMode.CSV -> R.string.composable_lambda_csv_text to ShareSettingsTestTag.Item.CSVText
        }
        val description = when (mode) {
            OutputMode.PLAIN_TEXT -> R.string.composable_description_second
            OutputMode.CSV -> R.string.composable_description_first
        }
        // A row is checked only when its mode equals the selected one; if the selected mode is not
        // among the offered modes, no row shows as checked.
        val selected = mode == content.selectedOutputMode
        // The whole row is the click target and is marked as a radio button for accessibility, so
        // tapping the text also picks the mode.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(tag)
                .selectable(selected = selected, role = Role.RadioButton, onClick = { onOutputModeClick(mode) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted text column takes the remaining width, which pushes the radio button to
            // the end of the row.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(text = stringResource(title), color = tc.colorTextPrimary)
                Text(text = stringResource(description), color = tc.colorTextSecondary)
            }
            // With onClick null the button takes no clicks of its own and only mirrors the row's
            // state, so a tap is handled once, by the row.
            RadioButton(selected = selected, onClick = null)
        }
    }
}
