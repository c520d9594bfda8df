/*
 * Builds the screen for creating a collection by import. ImportScreen reads eight separate state
 * holders from the component, unpacks their fields, and resolves the display strings. It then
 * passes everything to ImportForm, which has no state of its own beyond focus handling. User
 * actions travel back as three callbacks bound to the component: choosing a category, importing,
 * and going back. The four TextFieldState objects are edited in place by the text fields, so text
 * changes do not pass back through the callbacks.
 */
package app.createimport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.R
import app.collection.importscreen.ImportSection
import app.collection.importscreen.ImportSectionState
import app.collection.importscreen.TitleActionBar
import app.theme.Dimens
import app.theme.LocalThemeColors
import app.ui.compose.LabeledTextField
import app.ui.compose.TestTaggedColumn as LoadingOverlayBox
import androidx.activity.compose.BackHandler as BackPressHandler
import androidx.compose.runtime.collectAsState
import app.ui.text.TextFieldStateWrapper
import app.ui.modifier.noRippleClickable
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import game.category.GameCategory

/**
 * Lays out the title bar, two labeled text fields and the import section inside a full-screen
 * container that reacts to the importing flag. It only renders what it is given and forwards
 * events, so it can be previewed or tested with plain values.
 */
@Composable
fun ImportForm(
    titleState: TextFieldState,
    descriptionState: TextFieldState,
    promptState: TextFieldState,
    activeInput: TextFieldState,
    isActionEnabled: Boolean,
    isImporting: Boolean,
    isEnabled: Boolean,
    state: GameCategorySection,
    title: String,
    openInput: String,
    doneSecond: String,
    previewTitle: String,
    previewSubtitle: String,
    onSelectGameCategory: (GameCategory) -> Unit,
    onImportClick: () -> Unit,
    onVersionCheckResult: () -> Unit,
    modifier: Modifier
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val colors = LocalThemeColors.current
    // A system back press calls the same callback the title bar passes on for its own back action,
    // so both exits share one handler.
    BackPressHandler(onBack = onVersionCheckResult)
    // Background is applied before imePadding, so the colour fills the whole screen, including the
    // area behind the keyboard. Making the container unfocusable lets a tap on empty space clear
    // focus from a field without moving focus onto the container.
    LoadingOverlayBox(
        isImporting,
        CreateImportCollectionTestTag.Overlay.Loading,
        modifier
            .fillMaxSize()
            .background(colors.background)
            .imePadding()
            // Tapping outside the fields clears the focus
            .focusProperties { canFocus = false }
            .noRippleClickable { focusManager.clearFocus() }
    ) {
        Column {
            TitleActionBar(
                title,
                openInput,
                doneSecond,
                isActionEnabled,
                onImportClick,
                onVersionCheckResult,
                Modifier.fillMaxWidth()
            )
            // Padding comes before verticalScroll, so the side margins stay fixed while the
            // content scrolls inside them.
            Column(
                Modifier
                    .padding(horizontal = Dimens.screenPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(Modifier.height(Dimens.screenPadding))
                // The focusRequester is attached only to this field, so the launched effect at the
                // end puts the cursor here. The content description is the previewTitle string
                // passed in, not the field's label.
                LabeledTextField(
                    textFieldStateWrapper = TextFieldStateWrapper(titleState),
                    label = stringResource(R.string.collection_name_label),
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .semantics { contentDescription = previewTitle },
                    maxLength = 24,
                    testTag = CreateImportCollectionTestTag.Input.Title,
                    placeholder = stringResource(R.string.collection_name_placeholder),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    lineLimits = TextFieldLineLimits.SingleLine
                )
                Spacer(Modifier.height(Dimens.fieldSpacing))
                // heightIn caps the field at 96dp, while MultiLine(minHeightInLines = 2) keeps at
                // least two lines of height even when it is empty.
                LabeledTextField(
                    textFieldStateWrapper = TextFieldStateWrapper(descriptionState),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 96.dp)
                        .semantics { contentDescription = previewSubtitle },
                    maxLength = 90,
                    testTag = CreateImportCollectionTestTag.Input.Description,
                    label = stringResource(R.string.collection_description_label),
                    placeholder = stringResource(R.string.collection_description_placeholder),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    lineLimits = TextFieldLineLimits.MultiLine(minHeightInLines = 2)
                )
                // The section's list is filled from recentGameCategories, and its error flag comes
                // from isEnabled. onImportClick is also passed to the title bar, so both places
                // start the same import.
                ImportSection(
                    ImportSectionState(
                        activeGameCategory = state.section.activeGameCategory,
                        searchedCategories = state.section.recentGameCategories,
                        isErrorVisible = isEnabled
                    ),
                    TextFieldStateWrapper(promptState),
                    TextFieldStateWrapper(activeInput),
                    onSelectGameCategory,
                    onImportClick,
                )
            }
        }
    }
    // Focus the title field once the screen is shown
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the form enters composition, after the modifiers are
        // attached, so the requester already has a target. It does not run again on recomposition.
        focusRequester.requestFocus()
    }
}

/**
 * Connects the component to ImportForm. It must be given an object that is also a
 * GameCategoryComponent, because two callbacks are taken from it through a cast.
 */
@Composable
fun ImportScreen(component: BaseViewModel, modifier: Modifier = Modifier) {
    // Each collectAsState subscribes this composable to one state flow, so a new value in any of
    // the eight recomposes the whole screen with fresh arguments.
    val title = component.getState(Title::class).collectAsState().value
    val headerPrompt = component.getState(Description::class).collectAsState().value
    val description = component.getState(GameCategorySearch::class).collectAsState().value
    val input = component.getState(ImportDetails::class).collectAsState().value
    val selectedItem = component.getState(CtaState::class).collectAsState().value
    val cardTransitionConfig = component.getState(LoadingState::class).collectAsState().value
    val project = component.getState(ImportViewModel::class).collectAsState().value
    val finalTitle = component.getState(GameCategorySection::class).collectAsState().value
    // Only the TextFieldState objects are passed on, not their wrappers. The form reads and edits
    // the same instances the component holds.
    val configuration = title.state
    val headerDescription = headerPrompt.state
    val onButtonClick = description.state
    val onTermsClick = input.state
    val termsEnabled = selectedItem.isEnabled
    val button = cardTransitionConfig.isLoading
    val versionCheckResult = project.isValid
    // Strings are resolved here rather than in ImportForm, so the form works with any text it is
    // given.
    val titleText = stringResource(R.string.navigation_title)
    val openInputText = stringResource(R.string.import_by_username)
    val doneSecondText = stringResource(R.string.import_description)
    val previewTitleText = stringResource(R.string.import_challenge)
    val previewSubtitleText = stringResource(R.string.import_success_description)
    // remember(component) keeps the same function references across recompositions and rebuilds
    // them only when a different component is passed in.
    val terms = remember(component) { (component as GameCategoryComponent)::selectGameCategory }
    val openPrivacyPolicy = remember(component) { (component as GameCategoryComponent)::onImportClick }
    val openInput = remember(component) { component::goBack }
    ImportForm(
        titleState = configuration,
        descriptionState = headerDescription,
        promptState = onButtonClick,
        activeInput = onTermsClick,
        isActionEnabled = termsEnabled,
        isImporting = button,
        isEnabled = versionCheckResult,
        state = finalTitle,
        title = titleText,
        openInput = openInputText,
        doneSecond = doneSecondText,
        previewTitle = previewTitleText,
        previewSubtitle = previewSubtitleText,
        onSelectGameCategory = terms,
        onImportClick = openPrivacyPolicy,
        onVersionCheckResult = openInput,
        modifier = modifier
    )
}
