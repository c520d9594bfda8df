package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collection.importscreen.SaveForm
import com.lannotec.lannotec.R
import uistate.BaseStateViewModel
import uistate.CreateCollectionComponent
import uistate.CtaState
import uistate.LoadingState

/** The create-collection screen (ScreenContentLambda's CreateCollection branch). */
object ComponentSpacer {
    @Composable
    fun Content(component: BaseStateViewModel, modifier: Modifier = Modifier) {
        val create = component as CreateCollectionComponent
        val cta by create.stateOf(CtaState::class).collectAsState()
        val loading by create.stateOf(LoadingState::class).collectAsState()
        SaveForm(
            titleState = create.titleState,
            descriptionState = create.descriptionState,
            headerTitle = stringResource(R.string.collection_picker_create),
            ctaLabel = stringResource(R.string.common_save),
            headerActionContentDescription = stringResource(R.string.common_save),
            saveEnabled = cta.isEnabled,
            loading = loading.isLoading,
            onSaveClick = create::onCreateClick,
            onBackClick = create::goBack,
            modifier = modifier,
        )
    }
}
