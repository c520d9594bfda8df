package com.lannotec.lannotec.settings.csvoutput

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.account.ui.TitleBar
import app.csvoutput.CSVOutputSettingsComponent
import app.csvoutput.CSVOutputSettingsState
import app.theme.screenPadding
import app.settings2.CsvOutputSettings
import app.state.collectAsState
import app.theme.tokens
import app.util.SectionHeader
import app.util.stringResource
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collectionexporter.CSVOutputField

@Composable
fun CSVOutputSettingsScreen(component: CSVOutputSettingsComponent) {

    // Every new state from the component triggers recomposition of this screen.
    val state by component.state(CSVOutputSettingsState::class).collectAsState()
    // remember(component) keeps the same function reference across recompositions, so children
    // receiving it can skip; it is rebuilt only when the component changes.
    val onFieldToggled: (CSVOutputField, Boolean) -> Unit = remember(component) { component::onFieldToggled }
    val onBack = remember(component) { component::goBack }

    CSVOutputSettingsContent(
        state = state,
        onFieldToggled = onFieldToggled,
        onBack = onBack
    )
}

@Composable
private fun CSVOutputSettingsContent(
    state: CSVOutputSettingsState,
    onFieldToggled: (CSVOutputField, Boolean) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tc = tokens.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = tc.colorBgSurfacePrimary
            )
            .systemBarsPadding()
    ) {
        TitleBar(
            title = stringResource(R.string.sett_header_output),
            subtitle =
                stringResource(R.string.sett_subtitle_output).let { subtitle ->
                    // The highlighted word is its own resource so it can be found inside the subtitle
                    val csv = stringResource(R.string.sett_subtitle_output_csv)
                    // The subtitle must contain the csv text, or split[1] is out of bounds. For
                    // example, "Pick CSV columns" split on "CSV" gives "Pick " and " columns",
                    // with "CSV" bolded between them.
                    val split = subtitle.split(csv)
                    buildAnnotatedString {
                        append(split[0])
                        withStyle(SpanStyle(
                            fontWeight = FontWeight.Bold
                        )) {
                            append(csv)
                        }
                        append(split[1])
                    }
                },
            onBack = onBack
        )
        when (state) {
            // While loading, only the title bar is shown.
            CSVOutputSettingsState.Loading -> Unit
            is CSVOutputSettingsState.Loaded -> {
                // The background comes before the padding so it fills the padded edge. The padding
                // comes before verticalScroll, so the inset stays fixed while the content scrolls
                // inside it.
                CSVOutputFieldsSection(
                    settings = state.settings,
                    onFieldToggled = onFieldToggled,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = tc.colorBgSurfaceSecondary
                        )
                        .padding(
                            horizontal = screenPadding
                        )
                        .verticalScroll(rememberScrollState())
                )
            }
        }
    }
}

@Composable
private fun CSVOutputFieldsSection(
    settings: CsvOutputSettings,
    onFieldToggled: (CSVOutputField, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SectionHeader(null) {
            CSVOutputFieldsSectionItems(
                settings = settings,
                onFieldToggled = onFieldToggled
            )
        }
        // This sits inside the scrolling content, so the last item keeps a screenPadding gap at
        // the bottom when scrolled to the end.
        Spacer(modifier = Modifier.height(screenPadding))
    }
}
