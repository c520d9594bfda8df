/*
 * Provides the name and description inputs and a bottom spacer for a collection form, each a thin
 * wrapper over LabeledTextField. The caller owns each TextFieldStateWrapper, so the typed text
 * lives in that state, not in these composables.
 */
package app.collection.importscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose.LabeledTextField
import app.ui.text.TextFieldStateWrapper
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag

/** The collection's name field of SaveForm, at most 24 characters (the edit screen's limit). */
@Composable
fun TitleField(state: TextFieldStateWrapper, modifier: Modifier = Modifier) {
    // Only the title passes required = true; the description leaves LabeledTextField's default.
    LabeledTextField(
        textFieldStateWrapper = state,
        modifier = modifier,
        maxLength = 24,
        testTag = CreateImportCollectionTestTag.Input.Title,
        label = stringResource(R.string.collection_name_label),
        placeholder = stringResource(R.string.collection_name_placeholder),
        required = true,
    )
}

/** The collection's description field of SaveForm, at most 90 characters. */
@Composable
fun DescriptionField(state: TextFieldStateWrapper, modifier: Modifier = Modifier) {
    // MultiLine with its default arguments lets the description wrap, while the title keeps
    // LabeledTextField's default line limits.
    LabeledTextField(
        textFieldStateWrapper = state,
        modifier = modifier,
        maxLength = 90,
        testTag = CreateImportCollectionTestTag.Input.Description,
        label = stringResource(R.string.collection_description_label),
        placeholder = stringResource(R.string.collection_description_placeholder),
        lineLimits = TextFieldLineLimits.MultiLine(),
    )
}

/** Room below the form's fields for the navigation bar (app.collection5.SectionSpacer, pending). */
@Composable
fun SectionSpacer(modifier: Modifier = Modifier) {
    // The Box has no content, so its height is only the navigation bar inset that the padding
    // adds.
    Box(modifier = modifier.navigationBarsPadding())
}
