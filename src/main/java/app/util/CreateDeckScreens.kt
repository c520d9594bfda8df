package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collection.importscreen.SaveForm
import app.collections.deckcreate.CtaState
import app.collections.deckcreate.DeckCreationComponent
import app.collections.deckcreate.LoadingState
import app.collections.deckcreate.ViewModelBase
import com.lannotec.lannotec.R

/** The create-deck screen (CreateDeck, also opened by the scan list's "save to a new collection"). */
object CreateDeckScreens {
    @Composable
    fun CreateDeckScreen(component: ViewModelBase, modifier: Modifier = Modifier) {
        val create = component as DeckCreationComponent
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
            onSaveClick = create::onCtaClick,
            onBackClick = create::onHeaderBackClick,
            modifier = modifier,
        )
    }
}
