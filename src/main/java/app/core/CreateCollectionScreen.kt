/*
 * Builds the create-collection screen. ComponentSpacer.Content casts the generic component and
 * collects its CTA and loading states. It passes them, with the two text-field states and the
 * create and back callbacks, to CreateForm. CreateForm fills SaveForm with the create header and
 * the save labels.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collection.importscreen.SaveForm
import app.ui.text.TextFieldStateWrapper as AuthState
import com.lannotec.lannotec.R
import uistate.BaseStateViewModel
import uistate.CreateCollectionComponent
import uistate.CtaState
import uistate.LoadingState

/** The create-collection screen (ScreenContentLambda's CreateCollection branch). */
object ComponentSpacer {
    @Composable
    fun Content(component: BaseStateViewModel, modifier: Modifier = Modifier) {
        // The cast throws if the component the route carries is not a CreateCollectionComponent.
        val create = component as CreateCollectionComponent
        // The state is looked up by its class and collected, so the form recomposes whenever the
        // CTA's enabled flag changes.
        val cta by create.stateOf(CtaState::class).collectAsState()
        // Collected the same way, so a change of the loading flag reaches SaveForm at once.
        val loading by create.stateOf(LoadingState::class).collectAsState()
        // The method references are bound to this component instance, so save and back act on the
        // collection being created here.
        CreateForm(create.titleState, create.descriptionState, cta.isEnabled, loading.isLoading, create::onCreateClick, create::goBack, modifier)
    }
}

/**
 * The create form of a new collection (CreateCollectionComponent) or deck (DeckCreationComponent): SaveForm under
 * the "create" title, whose CTA and header action both save.
 */
@Composable
fun CreateForm(
    titleState: AuthState,
    descriptionState: AuthState,
    saveEnabled: Boolean,
    loading: Boolean,
    onSaveClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SaveForm(
        titleState = titleState,
        descriptionState = descriptionState,
        headerTitle = stringResource(R.string.collection_picker_create),
        ctaLabel = stringResource(R.string.common_save),
        headerActionContentDescription = stringResource(R.string.common_save),
        saveEnabled = saveEnabled,
        loading = loading,
        onSaveClick = onSaveClick,
        onBackClick = onBackClick,
        modifier = modifier,
    )
}
