package app.createimport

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
import app.gamecategory.GameAndTextFields
import app.theme.Dimens
import app.theme.LocalAppColors
import app.theme.TextStyles
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import com.lannotec.lannotec.core.testTag

/**
 * Create a collection from imported text (ImportCollectionRoute's content), a plain twin of ImportScreen's
 * ImportForm, whose file stays pending: the header with back and import, the name and description, the
 * game the text is searched in (its search field and the matching games to pick), and the text to import.
 */
@Composable
fun CreateImportScreen(component: BaseViewModel, modifier: Modifier = Modifier) {
    val viewModel = component as GameCategoryComponent
    val title = viewModel.getState(Title::class).collectAsState().value
    val description = viewModel.getState(Description::class).collectAsState().value
    val search = viewModel.getState(GameCategorySearch::class).collectAsState().value
    val details = viewModel.getState(ImportDetails::class).collectAsState().value
    val cta = viewModel.getState(CtaState::class).collectAsState().value
    val loading = viewModel.getState(LoadingState::class).collectAsState().value
    val section = viewModel.getState(GameCategorySection::class).collectAsState().value.section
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
                enabled = cta.isEnabled,
                modifier = Modifier.testTag(CreateImportCollectionTestTag.Button.Save),
            ) { Text(stringResource(R.string.import_description)) }
        }
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.mediumSmall),
        ) {
            Text(stringResource(R.string.collection_import_page_title), style = TextStyles.title, color = colors.colorTextPrimary)
            OutlinedTextField(
                state = title.state,
                label = { Text(stringResource(R.string.collection_name_label)) },
                modifier = Modifier.fillMaxWidth().testTag(CreateImportCollectionTestTag.Input.Title),
            )
            OutlinedTextField(
                state = description.state,
                label = { Text(stringResource(R.string.collection_description_label)) },
                modifier = Modifier.fillMaxWidth().testTag(CreateImportCollectionTestTag.Input.Description),
            )
            GameAndTextFields(section, search.state, details.state, viewModel::selectGameCategory)
        }
    }
}
