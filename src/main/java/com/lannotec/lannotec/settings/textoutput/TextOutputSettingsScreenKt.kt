/*
 * Renders the text output settings screen: a title bar whose subtitle sets one phrase in bold and,
 * once state is loaded, a list of toggles choosing which fields the text output includes.
 * TextOutputSettingsRoute subscribes to the component's state and passes it, with the toggle and
 * back handlers, to TextOutputSettingsScreen. Loaded content goes to TextOutputFieldsForm. That
 * form hands every TextOutputField to the shared OutputFieldsSection, together with two private
 * mappings: one from field to title string and one from field to test tag.
 */
package com.lannotec.lannotec.settings.textoutput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.R
import com.lannotec.lannotec.settings.OutputFieldsSection
import app.export.TextOutputField
import app.theme.Dimens
import app.settings2.TextOutputSettings as TextOutputFields
import app.textoutput.TextOutputSettingsComponent
import app.textoutput.TextOutputSettingsContent
import app.textoutput.TextOutputSettingsLoading
import app.textoutput.TextOutputSettingsState
import app.theme.AppColors.Companion.tokens
import app.account.ui.TitleBar as AccountTitleBar

@Composable
fun TextOutputSettingsRoute(component: TextOutputSettingsComponent) {
    // Each new state from the component recomposes the screen through this delegated State.
    val state by component.observeState(TextOutputSettingsState::class).subscribeAsState()
    TextOutputSettingsScreen(
        content = state,
        onFieldToggled = component::onFieldToggled,
        goBack = component::goBack
    )
}

@Composable
fun TextOutputSettingsScreen(
    content: TextOutputSettingsState,
    onFieldToggled: (TextOutputField, Boolean) -> Unit,
    goBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = tokens.current
    Column(modifier = modifier.fillMaxSize().background(colors.colorBgSurfacePrimary).systemBarsPadding()) {
        AccountTitleBar(
            title = stringResource(R.string.text_output_settings_title),
            subtitle = stringResource(R.string.text_output_settings_subtitle).let { text ->
                // The highlighted phrase is shown in bold between the surrounding text
                val highlight = stringResource(R.string.text_output_settings_subtitle_highlight)
                // The subtitle must contain the highlight, because destructuring needs at least
                // two parts from split, and any text after a second occurrence is dropped; for
                // example, Fields shown in exports split on shown gives the prefix Fields and the
                // suffix in exports.
                val (prefix, suffix) = text.split(highlight)
                buildAnnotatedString {
                    append(prefix)
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(highlight)
                    }
                    append(suffix)
                }
            },
            onBack = goBack
        )

        when (content) {
            // While loading, only the title bar is shown.
            TextOutputSettingsLoading -> Unit
            is TextOutputSettingsContent -> TextOutputFieldsForm(
                fields = content.fields,
                onFieldToggled = onFieldToggled,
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
fun TextOutputFieldsForm(
    fields: TextOutputFields,
    onFieldToggled: (TextOutputField, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every TextOutputField entry is passed in declaration order with the currently enabled
    // fields, and onFieldToggled goes through unchanged, so the component receives each toggle
    // directly.
    OutputFieldsSection(TextOutputField.entries, fields.enabledFields, { it.titleRes }, { it.testTag }, onFieldToggled, modifier)
}

/**
 * Title string for each field's row; the when has no else, so a new TextOutputField fails to
 * compile until it gets a title here and a tag below.
 */
private val TextOutputField.titleRes: Int
    get() = when (this) {
        TextOutputField.QUANTITY -> R.string.text_output_field_quantity
        TextOutputField.HEADER_SUMMARY -> R.string.text_output_field_header_summary
        TextOutputField.PRICE -> R.string.text_output_field_price
        TextOutputField.PRINTING -> R.string.text_output_field_printing
        TextOutputField.SET_CODE -> R.string.text_output_field_set_code
        TextOutputField.CONDITION -> R.string.text_output_field_condition
        TextOutputField.LANGUAGE -> R.string.text_output_field_language
        TextOutputField.CARD_NUMBER -> R.string.text_output_field_card_number
    }

/**
 * Maps each field one to one onto its own test tag object, so UI tests can find a row by its
 * field.
 */
private val TextOutputField.testTag: TextOutputSettingsTestTag.Item
    get() = when (this) {
        TextOutputField.QUANTITY -> TextOutputSettingsTestTag.Item.Quantity
        TextOutputField.HEADER_SUMMARY -> TextOutputSettingsTestTag.Item.HeaderSummary
        TextOutputField.PRICE -> TextOutputSettingsTestTag.Item.Price
        TextOutputField.PRINTING -> TextOutputSettingsTestTag.Item.Printing
        TextOutputField.SET_CODE -> TextOutputSettingsTestTag.Item.SetCode
        TextOutputField.CONDITION -> TextOutputSettingsTestTag.Item.Condition
        TextOutputField.LANGUAGE -> TextOutputSettingsTestTag.Item.Language
        TextOutputField.CARD_NUMBER -> TextOutputSettingsTestTag.Item.CardNumber
    }
