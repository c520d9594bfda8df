package app.gamecategory

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.theme.LocalAppColors
import app.theme.TextStyles
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import com.lannotec.lannotec.collection.importflow.CollectionImportTestTag
import com.lannotec.lannotec.core.testTag
import game.category.GameCategory
import game.category.GameCategorySelectionState

/**
 * Import into a collection (ImportToCollectionRoute's content), a plain twin of GameCategoryImportScreen's
 * ImportScreenContent, whose file stays pending: the header with back and import, the game the text is
 * searched in (its search field and the matching games to pick), and the text to import.
 */
@Composable
fun CollectionImportScreen(component: BaseSessionHolder, modifier: Modifier = Modifier) {
    val viewModel = component as CollectionImportComponent
    val search = viewModel.stateFor(GameCategorySearch::class).collectAsState().value
    val details = viewModel.stateFor(ImportDetails::class).collectAsState().value
    val canImport = viewModel.stateFor(FlagValue::class).collectAsState().value
    val loading = viewModel.stateFor(LoadingState::class).collectAsState().value
    val section = viewModel.stateFor(GameCategorySection::class).collectAsState().value.section
    val colors = LocalAppColors.current
    BackHandler(onBack = viewModel::goBack)
    Column(modifier.fillMaxSize().background(colors.colorBgSurfacePrimary)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = viewModel::goBack, modifier = Modifier.testTag(CreateImportCollectionTestTag.Button.Back)) {
                Text(stringResource(R.string.back_button_content_description))
            }
            Spacer(Modifier.weight(1f))
            if (loading.isLoading) CircularProgressIndicator(Modifier.testTag(CreateImportCollectionTestTag.Overlay.Loading))
            TextButton(
                onClick = viewModel::onImportClick,
                enabled = canImport.value,
                modifier = Modifier.testTag(CollectionImportTestTag.Button.Import),
            ) { Text(stringResource(R.string.importflow_button_import)) }
        }
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.mediumSmall),
        ) {
            Text(stringResource(R.string.collection_import_page_title), style = TextStyles.title, color = colors.colorTextPrimary)
            GameAndTextFields(section, search.state, details.state, viewModel::selectGameCategory)
        }
    }
}

/** The game the text is searched in (its search field and the other games to pick) and the text to import. */
@Composable
fun GameAndTextFields(section: GameCategorySelectionState, search: TextFieldState, details: TextFieldState, onSelect: (GameCategory) -> Unit) {
    val colors = LocalAppColors.current
    Text(stringResource(R.string.collection_import_category_screen_title), style = TextStyles.label, color = colors.colorTextPrimary)
    Text(stringResource(section.activeGameCategory.nameRes), style = TextStyles.body, color = colors.colorTextPrimary)
    OutlinedTextField(
        state = search,
        label = { Text(stringResource(R.string.search_hint)) },
        modifier = Modifier.fillMaxWidth(),
    )
    section.recentGameCategories.filter { it != section.activeGameCategory }.forEach { game ->
        TextButton(onClick = { onSelect(game) }) { Text(stringResource(game.nameRes)) }
    }
    OutlinedTextField(
        state = details,
        label = { Text(stringResource(R.string.collection_import_details_label)) },
        modifier = Modifier.fillMaxWidth().testTag(CreateImportCollectionTestTag.Input.Details),
    )
}
