/*
 * Renders the file import form from the ImportViewModel's state flows and hands each tap back to
 * the view model as a callback. The only local state is whether the category sheet is open. The
 * file, importing flag, error, category and search results are collected as Compose state. The
 * name and description text are read from the view model's providers on each recomposition to
 * decide whether Import is enabled. The current error decides which blocks appear below the form.
 */
package app.collection.importer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cards.PartialErrorDetails
import app.collection5.GameCategorySearch
import app.importflow.ImportErrors
import app.importflow.ImportGameAndNameFields
import app.theme.Dimens
import app.theme.LocalAppColors
import app.theme.TextStyles
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.importflow.CollectionImportTestTag
import com.lannotec.lannotec.core.testTag
import filepicker.rememberFilePickerLauncher
import game.category.GameCategorySelectionState
import game.category.SearchResults

/**
 * The file import screen (FileImportRoute's content), a plain twin of ImportScreenKt's ImportScreen,
 * whose file stays pending: the picked file (tapping it picks another through the system picker), the
 * game category, the new collection's name and description (ImportMode only), and the import's error:
 * a whole-import error shows its message, per-line errors list the failed lines with "Import anyway",
 * which imports again ignoring errors (ImportErrors), and export the errors; Close dismisses the error. The game
 * search opens the game category sheet, whose query filters the games.
 */
@Composable
fun FileImportScreen(component: ImportViewModelBase, modifier: Modifier = Modifier) {
    // Callers must pass an ImportViewModel; any other ImportViewModelBase subtype makes this cast
    // throw ClassCastException.
    val viewModel = component as ImportViewModel
    val uri by viewModel.uriState.collectAsState()
    val isImporting by viewModel.isImporting.collectAsState()
    val error by viewModel.importDetails.collectAsState()
    // The initial null means the fields start with no category until selectedCategory first emits.
    val category by viewModel.selectedCategory.collectAsState(null)
    // An empty GameCategorySelectionState stands in until the search flow emits, so the sheet can
    // open with no recent games.
    val categorySearch by viewModel.categorySearch.collectAsState(GameCategorySelectionState())
    // Kept with remember only, so the sheet starts closed whenever this composable enters
    // composition.
    var pickingCategory by remember { mutableStateOf(false) }
    // The picked file goes straight to onFileChange, whose uriState update changes the file
    // button's label.
    val filePicker = rememberFilePickerLauncher(viewModel::onFileChange)
    val colors = LocalAppColors.current
    Column(modifier.fillMaxSize().background(colors.colorBgSurfacePrimary)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = viewModel::onBackClick, modifier = Modifier.testTag(CollectionImportTestTag.Button.Back)) {
                Text(stringResource(R.string.back_button_content_description))
            }
            // The weighted spacer takes the free width, pushing Import to the end of the row
            // opposite Back.
            Spacer(Modifier.weight(1f))
            // Import needs a valid form and is off while an import runs.
            TextButton(
                onClick = { viewModel.onImportClick(false) },
                enabled = viewModel.isImportValid(uri, viewModel.sourceIdProvider.text.toString(), viewModel.targetIdProvider.text.toString()) && !isImporting,
                modifier = Modifier.testTag(CollectionImportTestTag.Button.Import),
            ) { Text(stringResource(R.string.importflow_button_import)) }
        }
        // Only this column scrolls; the Back and Import row above stays fixed.
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.mediumSmall),
        ) {
            Text(viewModel.title, style = TextStyles.title, color = colors.colorTextPrimary)
            Text(stringResource(R.string.file), style = TextStyles.label, color = colors.colorTextPrimary)
            OutlinedButton(onClick = { filePicker.launch("*/*") }, modifier = Modifier.fillMaxWidth()) {
                // With no file yet, or a name that comes back blank, the button shows the
                // change-file label instead.
                Text(viewModel.fileName(uri).ifBlank { stringResource(R.string.change_file) })
            }
            // The third argument is true only for an ImportMode, which is what shows the name and
            // description fields.
            ImportGameAndNameFields(category, viewModel::onGameCategorySelected, viewModel.mode is ImportMode, viewModel.sourceIdProvider, viewModel.targetIdProvider)
            // Setting the flag composes the sheet in the block below on the next recomposition.
            TextButton(onClick = { pickingCategory = true }) { Text(stringResource(R.string.search_by_game)) }
            // Choosing a game closes the sheet; dismissing it also clears the query.
            if (pickingCategory) {
                // Only the recent categories are passed as results, so the sheet lists what
                // categorySearch currently holds.
                GameCategorySearch(category, SearchResults(categorySearch.recentGameCategories), {
                    viewModel.onGameCategorySelected(it)
                    pickingCategory = false
                }, viewModel::onGameCategorySearchQuery, {
                    viewModel.onGameCategorySearchQuery("")
                    pickingCategory = false
                })
            }
            // A file-too-large error is shown inline as a title and message, apart from the
            // per-line error list.
            if (error is FileTooLarge) {
                Text(stringResource(R.string.file_too_large_modal_title), style = TextStyles.title, color = colors.colorTextPrimary)
                Text(stringResource(R.string.file_too_large_modal_message), style = TextStyles.body, color = colors.colorTextPrimary)
            }
            // For any error that is not an ApiError, including FileTooLarge and no error, details
            // is null.
            val details = (error as? ApiError)?.details
            // The retry callback passes true, the ignore-errors flag that the top Import button
            // passes as false.
            ImportErrors(details, details is PartialErrorDetails, isImporting, { viewModel.onImportClick(true) }) {
                Text(stringResource(R.string.import_errors_header), style = TextStyles.title, color = colors.colorTextPrimary)
                // When details is null, no lines are listed.
                details?.errorLines?.forEach { line ->
                    Text(line.content, style = TextStyles.body, color = colors.colorTextPrimary)
                }
                TextButton(onClick = viewModel::onExportErrorsClick, modifier = Modifier.testTag(CollectionImportTestTag.Button.ExportErrors)) {
                    Text(stringResource(R.string.importflow_error_modal_export_errors))
                }
            }
            // Close is shown for every non-null error, file-too-large included.
            if (error != null) {
                TextButton(onClick = viewModel::onErrorModalDismiss) { Text(stringResource(R.string.close_content_description)) }
            }
        }
    }
}
