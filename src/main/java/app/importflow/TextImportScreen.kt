package app.importflow

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.cards.ApiErrorDetails
import app.cards.PartialErrorDetails
import app.cards.TotalErrorDetails
import app.cards.TotalErrorType
import app.theme.Dimens
import app.theme.LocalAppColors
import app.theme.TextStyles
import app.ui.compose.ButtonSize
import app.ui.compose.ClickableSlotRow
import app.ui.compose.OptionalIconButton
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.importflow.CollectionImportTestTag
import com.lannotec.lannotec.collection.importflow.TextImportTestTag
import com.lannotec.lannotec.core.testTag
import game.category.GameCategory

/**
 * The paste-text import screen (TextImport's content), a plain twin of ImportScreensKt's ImportScreen,
 * whose file stays pending: the game the lines are matched against, name and description (a new
 * collection only) and the text with its paste or clear button; after a failed import the count of
 * failed lines and the failed lines, highlighted, above the rest (ImportErrorPanel), and a whole-import
 * error's message (ImportErrors).
 */
@Composable
fun TextImportScreen(component: TextImportComponent, modifier: Modifier = Modifier) {
    val failedText by component.failedText.collectAsState()
    val isLoading by component.isLoading.collectAsState()
    val error by component.importError.collectAsState()
    val failedLines by component.failedIds.collectAsState()
    val category by component.selectedCategory.collectAsState(null)
    val textFocusRequester = remember { FocusRequester() }
    val colors = LocalAppColors.current
    // As the first commit's partial-error modal does while it is shown (ImportErrorModal's SideEffect).
    if (error is PartialErrorDetails) SideEffect(component::onPartialErrorModalShown)
    Column(modifier.fillMaxSize().background(colors.colorBgSurfacePrimary)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = component::goBack, modifier = Modifier.testTag(CollectionImportTestTag.Button.Back)) {
                Text(stringResource(R.string.back_button_content_description))
            }
            Spacer(Modifier.weight(1f))
            TextButton(
                onClick = { component.onImportClick(false) },
                enabled = !isLoading,
                modifier = Modifier.testTag(CollectionImportTestTag.Button.Import),
            ) { Text(stringResource(R.string.importflow_button_import)) }
        }
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.mediumSmall),
        ) {
            Text(component.title, style = TextStyles.title, color = colors.colorTextPrimary)
            ImportGameAndNameFields(category, component::onGameCategorySelected, component.mode is ImportMode, component.nameInput, component.descriptionInput)
            ImportErrors(error, failedText.isNotBlank(), isLoading, { component.onImportClick(true) }) {
                // The count of the failed lines, as the partial-error dialog's title gives it.
                (error as? PartialErrorDetails)?.let { partial ->
                    val count = partial.errorLines.size
                    Text(pluralStringResource(R.plurals.error_modal_error_rows_count_title, count, count), style = TextStyles.body, color = colors.colorTextPrimary)
                }
                // The failed lines as they were returned stay highlighted while the text is edited.
                ImportErrorPanel(
                    component.importTextInput,
                    failedText,
                    failedLines,
                    { component.failedText.value = it },
                    textFocusRequester,
                )
            }
            if (failedText.isBlank()) {
                OutlinedTextField(
                    state = component.importTextInput,
                    modifier = Modifier.fillMaxWidth().testTag(TextImportTestTag.Input.TextList),
                )
            }
            // Paste while the text and the failed lines are empty, else clear both (AnimatedContentBranch's branch 0).
            AnimatedContent(
                targetState = component.importTextInput.text.isNotBlank() || failedText.isNotBlank(),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { hasText ->
                if (hasText) {
                    OptionalIconButton(
                        onClick = {
                            component.importTextInput.clearText()
                            component.failedText.value = ""
                        },
                        modifier = Modifier.testTag(TextImportTestTag.Button.Clear),
                        size = ButtonSize.MEDIUM,
                        label = null,
                        contentDescription = stringResource(R.string.pulse_clear),
                    )
                } else {
                    ClickableSlotRow(
                        onClick = { component.onPasteClick()?.let(component.importTextInput::setTextAndPlaceCursorAtEnd) },
                        modifier = Modifier.testTag(TextImportTestTag.Button.Paste),
                        size = ButtonSize.MEDIUM,
                        title = stringResource(R.string.legacy_view_collection_select_paste),
                    )
                }
            }
        }
    }
}

/**
 * The import's error, shared by the text and the file import: a whole-import error shows its title and
 * message; with [showLines] the failed lines ([lines], the header among them) and "Import anyway", which
 * imports again ignoring errors and is off while an import runs.
 */
@Composable
fun ImportErrors(error: ApiErrorDetails?, showLines: Boolean, isImporting: Boolean, onImportAnyway: () -> Unit, lines: @Composable () -> Unit) {
    val colors = LocalAppColors.current
    (error as? TotalErrorDetails)?.let { total ->
        val (title, message) = when (total.errorType) {
            TotalErrorType.NO_RECOGNIZABLE_DATA -> R.string.importflow_error_modal_no_recognizable_data to R.string.importflow_error_modal_no_recognizable_data_message
            TotalErrorType.INVALID_CSV -> R.string.importflow_error_modal_invalid_csv to R.string.importflow_error_modal_invalid_csv_message
            TotalErrorType.MISSING_CARD -> R.string.importflow_error_modal_missing_card to R.string.importflow_error_modal_missing_card_message
            TotalErrorType.INVALID_CSV_HEADER -> R.string.importflow_error_modal_invalid_csv_header to R.string.importflow_error_modal_invalid_csv_header_message
        }
        Text(stringResource(title), style = TextStyles.title, color = colors.colorTextPrimary)
        Text(stringResource(message), style = TextStyles.body, color = colors.colorTextPrimary)
    }
    if (showLines) {
        lines()
        Button(onClick = onImportAnyway, enabled = !isImporting) {
            Text(stringResource(R.string.import_anyway))
        }
    }
}

/**
 * The game the lines are matched against (choosing another makes it the active one) and, for a new
 * collection ([named]; importing into a collection has no fields), its name and description.
 */
@Composable
fun ImportGameAndNameFields(category: GameCategory?, onGameCategorySelected: (GameCategory) -> Unit, named: Boolean, name: TextFieldState, description: TextFieldState) {
    val colors = LocalAppColors.current
    category?.let { selected ->
        Text(stringResource(selected.nameRes), style = TextStyles.body, color = colors.colorTextPrimary)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(Dimens.mediumSmall)) {
            GameCategory.entries.filter { it != selected }.forEach { other ->
                TextButton(onClick = { onGameCategorySelected(other) }) { Text(stringResource(other.nameRes)) }
            }
        }
    }
    if (named) {
        OutlinedTextField(
            state = name,
            label = { Text(stringResource(R.string.import_name_field_label)) },
            modifier = Modifier.fillMaxWidth().testTag(CollectionImportTestTag.Input.Name),
        )
        OutlinedTextField(
            state = description,
            label = { Text(stringResource(R.string.import_description_field_label)) },
            modifier = Modifier.fillMaxWidth().testTag(CollectionImportTestTag.Input.Description),
        )
    }
}
