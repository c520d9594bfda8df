/*
 * Shows the collection edit form. It collects the component's title, description, CTA and loading
 * states and hands them to SaveForm, with the edit header title and the save label. Save casts the
 * component to CollectionsViewModel and calls onEditClick. Because the cast runs at click time, a
 * component of another kind fails only when Save is tapped. Back calls goBack.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collection.BaseAction
import app.collection.CollectionsViewModel
import app.collection.CtaState
import app.collection.Description
import app.collection.LoadingState
import app.collection.Title
import app.collection.importscreen.SaveForm
import app.ui.text.TextFieldStateWrapper
import com.lannotec.lannotec.R

/**
 * The edit-collection screen (ScreenContentLambda's EditCollectionRoute branch): the plain twin of
 * OptionsScreens.ShowSettingsScreen, whose file stays pending for OptionsSelector's missing parts.
 */
object EditCollectionScreens {
    @Composable
    fun EditCollectionScreen(component: BaseAction, modifier: Modifier = Modifier) {
        // Any of the four collected flows emitting recomposes the whole form.
        val titleState by component.stateOf(Title::class).collectAsState()
        val descState by component.stateOf(Description::class).collectAsState()
        val ctaValue by component.stateOf(CtaState::class).collectAsState()
        val helperValue by component.stateOf(LoadingState::class).collectAsState()
        // Read once and used for both the CTA label and the header action's content description.
        val saveText = stringResource(R.string.common_save)

        // Remembered per component so SaveForm gets the same lambda instances across
        // recompositions.
        val onSaveClick = remember(component) { { (component as CollectionsViewModel).onEditClick() } }
        val onCancelClick = remember(component) { { component.goBack() } }

        // New wrappers are made on each recomposition, but they wrap the collected TextFieldState
        // objects, so edits go straight into the component's state.
        SaveForm(
            titleState = TextFieldStateWrapper(titleState.state),
            descriptionState = TextFieldStateWrapper(descState.state),
            headerTitle = stringResource(R.string.collection_actions_edit),
            ctaLabel = saveText,
            headerActionContentDescription = saveText,
            saveEnabled = ctaValue.enabled,
            loading = helperValue.loading,
            onSaveClick = onSaveClick,
            onBackClick = onCancelClick,
            modifier = modifier,
        )
    }
}
