/*
 * Renders the CSV output settings page. The entry composable collects the component's state and
 * passes it, with remembered callbacks for toggling a field and going back, to a stateless content
 * composable. The content draws a title bar whose subtitle has one bold word, and shows the field
 * toggles only once the state is Loaded. Exhaustive when expressions map each CSVOutputField to a
 * title string resource and a test tag, and the shared OutputFieldsSection receives every enum
 * entry together with the enabled fields from the loaded settings.
 */
package com.lannotec.lannotec.settings.csvoutput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import app.feature.SettingsComponent as CSVOutputSettingsComponent
import app.feature.FeatureMarker as CSVOutputSettingsState
import app.feature.Initial
import app.feature.Loaded
import app.theme.screenPadding
import app.settings2.CsvOutputSettings
import androidx.compose.runtime.collectAsState
import app.theme.AppColors.Companion.tokens
import androidx.compose.ui.res.stringResource
import com.lannotec.lannotec.R
import com.lannotec.lannotec.settings.OutputFieldsSection
import app.export.CsvOutputField as CSVOutputField

@Composable
internal fun CSVOutputSettingsScreen(component: CSVOutputSettingsComponent) {

    // collectAsState is called with no initial value, so state must return a StateFlow; each new
    // value it emits recomposes the screen.
    val state by component.state(CSVOutputSettingsState::class).collectAsState()
    // Remembering the bound references keyed on component keeps the same lambda instances across
    // recompositions, so children are not handed a new callback on every pass; a different
    // component produces new ones.
    val onFieldToggled: (CSVOutputField, Boolean) -> Unit = remember(component) { component::onFieldToggled }
    val onBack = remember(component) { component::goBack }

    CSVOutputSettingsContent(
        state = state,
        onFieldToggled = onFieldToggled,
        onBack = onBack
    )
}

/**
 * Stateless body: its output depends only on the state and callbacks passed in, and modifier
 * applies only to the outer Column.
 */
@Composable
private fun CSVOutputSettingsContent(
    state: CSVOutputSettingsState,
    onFieldToggled: (CSVOutputField, Boolean) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // tokens is read through current, so the colors come from the theme provided above this
    // composable.
    val tc = tokens.current
    // background comes before systemBarsPadding, so the surface color fills behind the system bars
    // while the children are inset from them.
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
                    // Only split[0] and split[1] are used, so the subtitle must contain the word
                    // exactly once; without it the list has one element and split[1] throws. For
                    // example, subtitle "Export as CSV file" and word "CSV" give ["Export as ", "
                    // file"], rebuilt as "Export as " + bold "CSV" + " file".
                    val split = subtitle.split(csv)
                    buildAnnotatedString {
                        append(split[0])
                        // Only the text appended inside this block gets the bold span; the two
                        // outer parts keep the default style.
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
        // In the Initial state nothing is drawn below the title bar, so the page shows only its
        // header until the settings load.
        when (state) {
            Initial -> Unit
            is Loaded -> {
                // Modifier order matters here: padding sits outside verticalScroll, so the
                // horizontal padding stays fixed while the rows scroll. The scroll state is
                // remembered inside the Loaded branch, so it is kept only while the state stays
                // Loaded.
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
    // Passes all enum entries in declaration order, the enabled fields from the settings, and two
    // lambdas that map a field to its title resource and its test tag; toggles go straight to
    // onFieldToggled with the field and a Boolean.
    OutputFieldsSection(CSVOutputField.entries, settings.enabledFields, { it.titleRes }, { it.testTag }, onFieldToggled, modifier)
}

/**
 * The when has no else branch, so adding a CSVOutputField entry fails to compile until a title
 * string is mapped here.
 */
private val CSVOutputField.titleRes: Int
    get() = when (this) {
        CSVOutputField.NAME -> R.string.csv_output_field_name
        CSVOutputField.PRODUCT_ID -> R.string.csv_output_field_product_id
        CSVOutputField.LANNOTEC_ID -> R.string.csv_output_field_lannotec_id
        CSVOutputField.PRINTING -> R.string.csv_output_field_printing
        CSVOutputField.CONDITION -> R.string.csv_output_field_condition
        CSVOutputField.QUANTITY -> R.string.csv_output_field_quantity
        CSVOutputField.PRODUCT_LINE -> R.string.csv_output_field_product_line
        CSVOutputField.RARITY -> R.string.csv_output_field_rarity
        CSVOutputField.SET_NAME -> R.string.csv_output_field_set_name
        CSVOutputField.CARD_NUMBER -> R.string.csv_output_field_card_number
        CSVOutputField.TCG_MARKET_PRICE -> R.string.csv_output_field_tcg_market_price
        CSVOutputField.TCG_DIRECT_LOW -> R.string.csv_output_field_tcg_direct_low
        CSVOutputField.TCG_LOW_PRICE_WITH_SHIPPING -> R.string.csv_output_field_tcg_low_price_with_shipping
        CSVOutputField.TCG_LOW_PRICE -> R.string.csv_output_field_tcg_low_price
        CSVOutputField.TOTAL_QUANTITY -> R.string.csv_output_field_total_quantity
        CSVOutputField.TCG_MARKETPLACE_PRICE -> R.string.csv_output_field_tcg_marketplace_price
        CSVOutputField.PHOTO_URL -> R.string.csv_output_field_photo_url
        CSVOutputField.TITLE -> R.string.csv_output_field_title
    }

/**
 * Also exhaustive. Each field maps to a different Item object, so every toggle row can be found by
 * its own tag.
 */
private val CSVOutputField.testTag: CSVOutputSettingsTestTag.Item
    get() = when (this) {
        CSVOutputField.NAME -> CSVOutputSettingsTestTag.Item.Name
        CSVOutputField.PRODUCT_ID -> CSVOutputSettingsTestTag.Item.ProductID
        CSVOutputField.LANNOTEC_ID -> CSVOutputSettingsTestTag.Item.LannoTecID
        CSVOutputField.PRINTING -> CSVOutputSettingsTestTag.Item.Printing
        CSVOutputField.CONDITION -> CSVOutputSettingsTestTag.Item.Condition
        CSVOutputField.QUANTITY -> CSVOutputSettingsTestTag.Item.Quantity
        CSVOutputField.PRODUCT_LINE -> CSVOutputSettingsTestTag.Item.ProductLine
        CSVOutputField.RARITY -> CSVOutputSettingsTestTag.Item.Rarity
        CSVOutputField.SET_NAME -> CSVOutputSettingsTestTag.Item.SetName
        CSVOutputField.CARD_NUMBER -> CSVOutputSettingsTestTag.Item.CardNumber
        CSVOutputField.TCG_MARKET_PRICE -> CSVOutputSettingsTestTag.Item.TCGMarketPrice
        CSVOutputField.TCG_DIRECT_LOW -> CSVOutputSettingsTestTag.Item.TCGDirectLow
        CSVOutputField.TCG_LOW_PRICE_WITH_SHIPPING -> CSVOutputSettingsTestTag.Item.TCGLowPriceWithShipping
        CSVOutputField.TCG_LOW_PRICE -> CSVOutputSettingsTestTag.Item.TCGLowPrice
        CSVOutputField.TOTAL_QUANTITY -> CSVOutputSettingsTestTag.Item.TotalQuantity
        CSVOutputField.TCG_MARKETPLACE_PRICE -> CSVOutputSettingsTestTag.Item.TCGMarketplacePrice
        CSVOutputField.PHOTO_URL -> CSVOutputSettingsTestTag.Item.PhotoUrl
        CSVOutputField.TITLE -> CSVOutputSettingsTestTag.Item.Title
    }
