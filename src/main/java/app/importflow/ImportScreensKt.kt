/*
 * Builds the text-import screen in Jetpack Compose. ImportScreen collects six state slices from a
 * TextImportComponent. It passes them, with the component's callbacks, to ImportScreenContent,
 * which holds only screen-local UI state: three focus requesters, the open category-picker request
 * and the format-tips flag. ImportScreenContent then layers the format-tips modal, the category
 * picker and the error dialog beside a loading overlay around ImportLayout, which stacks the top
 * bar, an optional category selector and the input fields in a scrolling body. An import starts
 * from the top bar with false, and after a partial error it starts again from the dialog's confirm
 * button with true.
 */
package app.importflow

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.ConfiguredTextField
import app.importflow.LoadingOverlay
import app.dialog.AlertKind
import app.dialog.DialogButton
import app.dialog.DialogButtonStyle
import app.theme.Dimens
import app.gamecategory.GameCategoryPickerRequest
import app.gamecategory.ui.GameCategoryPickerDialog
import app.gamecategory.ui.GameCategorySelector
import app.importerror.PartialImportError
import app.importerror.TotalImportError
import app.ui.modifier.noRippleClickable
import app.theme.LocalTcgColors
import app.typography.linkTextStyle
import com.lannotec.lannotec.collection.importflow.CollectionImportTestTag
import com.lannotec.lannotec.collection.importflow.ImportFailedDialog
import com.lannotec.lannotec.collection.importflow.ImportSource
import com.lannotec.lannotec.collection.importflow.ImportTopBar
import com.lannotec.lannotec.collection.importflow.PartialImportErrorDialog
import com.lannotec.lannotec.collection.importflow.TextImportTestTag
import com.lannotec.lannotec.core.testTag
import game.category.GameCategory
import com.lannotec.lannotec.ui.widget.alert.ModalDialog
import kotlinx.coroutines.launch

/**
 * Link-styled row with an icon and an underlined label, both tinted textLink. It reports taps
 * through onClick without a ripple and carries a test tag so UI tests can find it.
 */
@Composable
fun FormatTipsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalTcgColors.current
    Row(
        modifier = modifier
            .noRippleClickable(onClick = { onClick() })
            .testTag(TextImportTestTag.Button.FormatTips),
        horizontalArrangement = Arrangement.spacedBy(Dimens.iconTextGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(2131165369),
            contentDescription = stringResource(2131755643),
            tint = colors.textLink,
        )
        Text(
            text = stringResource(2131755502),
            color = colors.textLink,
            textDecoration = TextDecoration.Underline,
            style = linkTextStyle,
        )
    }
}

/**
 * Information-kind modal whose body is FormatTipsContent. The caller owns its visibility and hides
 * it through onDismiss, as ImportScreenContent does by resetting showFormatTips.
 */
@Composable
internal fun FormatTipsModal(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    ModalDialog(
        kind = AlertKind.INFORMATION,
        title = stringResource(2131755509),
        content = { FormatTipsContent() },
        onDismiss = onDismiss,
        modifier = modifier.testTag(TextImportTestTag.Modal.FormatTips),
    )
}

/**
 * Each of the three blocks (name, description, pasted text), together with its trailing spacer, is
 * composed only when the matching TextFieldState in state is non-null, so the screen can show any
 * subset. The focus requesters are created and remembered by ImportScreenContent.
 */
@Composable
fun ImportInputFields(
    state: ImportScreenState,
    nameFocusRequester: FocusRequester,
    descriptionFocusRequester: FocusRequester,
    textFocusRequester: FocusRequester,
    onFormatTipsClick: () -> Unit,
    onErrorTextChange: (String) -> Unit,
    onPasteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(horizontal = Dimens.contentPadding)) {
        state.nameState?.let { nameState ->
            // Only offer the clear icon once something has been typed.
            val trailingIcon: (@Composable () -> Unit)? = if (nameState.text.isNotBlank()) {
                { ClearTextIcon(nameState) }
            } else {
                null
            }
            // The name is required, capped at 24 characters and kept to one line. The Next IME
            // action moves focus on to the following field.
            ConfiguredTextField(
                state = nameState,
                modifier = Modifier.focusRequester(nameFocusRequester),
                maxLength = 24,
                testTag = CollectionImportTestTag.Input.Name,
                label = stringResource(2131755512),
                placeholder = stringResource(2131755513),
                trailingIcon = trailingIcon,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                lineLimits = TextFieldLineLimits.SingleLine,
                isRequired = true,
            )

            Spacer(Modifier.height(Dimens.fieldGap))
        }
        // The description allows at most 90 characters and shows exactly two lines (MultiLine(2,
        // 2)), inside a field whose height is capped at 96 dp.
        state.descriptionState?.let { descriptionState ->
            ConfiguredTextField(
                state = descriptionState,
                modifier = Modifier
                    .heightIn(max = 96.dp)
                    .focusRequester(descriptionFocusRequester),
                maxLength = 90,
                testTag = CollectionImportTestTag.Input.Description,
                label = stringResource(2131755500),
                placeholder = stringResource(2131755501),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                lineLimits = TextFieldLineLimits.MultiLine(2, 2),
            )

            Spacer(Modifier.height(Dimens.fieldGap))
        }
        // The text input receives the current error text and its highlights, so problems reported
        // by the component can be shown against the pasted text.
        state.textState?.let { textState ->
            ImportTextInput(
                textState,
                state.errorText,
                state.errorHighlights,
                onErrorTextChange,
                textFocusRequester,
            )

            Spacer(Modifier.height(Dimens.inputGap))
            // The format-tips link and the clear/paste action sit centred on one row. Both exist
            // only while textState is non-null.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                FormatTipsButton(onClick = onFormatTipsClick)
                // Clearing also sends an empty string through onErrorTextChange, so the error text
                // is reset together with the field.
                ClearOrPasteButton(
                    textState = textState,
                    errorText = state.errorText,
                    onClearError = { onErrorTextChange("") },
                    onPasteClick = onPasteClick,
                )
            }
        }
    }
}

/** Shows the matching dialog while an import error is present; otherwise draws nothing. */
@Composable
fun ImportErrorModal(
    errorState: ImportErrorState,
    categoryState: GameCategoryState,
    onDismiss: () -> Unit,
    onPartialErrorShown: () -> Unit,
    onImportClick: (Boolean) -> Unit,
) {
    // Returning early means nothing is composed unless an error is currently shown.
    if (errorState !is ImportErrorShown) return
    // This when has no else branch, so an error of any type other than these two composes nothing.
    when (val error = errorState.error) {
        is PartialImportError -> {
            // The category name used in the partial-error dialog comes from the selected
            // category's nameRes only once categories have loaded. When categories have not
            // loaded, or nameRes is null, categoryName is an empty string.
            val nameRes = if (categoryState is GameCategoryLoaded) {
                categoryState.selection.gameCategory.nameRes
            } else {
                null
            }
            val categoryName = nameRes?.let { stringResource(it) } ?: ""
            // Cancel only dismisses. The confirm button calls onImportClick with true, whereas the
            // top bar always sends false, so the component receives true only from this
            // confirmation.
            val cancelButton = DialogButton(stringResource(2131755466), onDismiss, DialogButtonStyle.SECONDARY)
            PartialImportErrorDialog(
                error = error,
                confirmButton = DialogButton(
                    stringResource(2131755465),
                    { onImportClick(true) },
                    DialogButtonStyle.PRIMARY,
                ),
                dismissButton = cancelButton,
                categoryName = categoryName,
                source = ImportSource.TEXT,
                onDismissRequest = onDismiss,
            )
            // SideEffect runs after every successful composition that includes this branch.
            // onPartialErrorShown can therefore fire more than once while the dialog stays up, and
            // the callback must tolerate repeats.
            SideEffect { onPartialErrorShown() }
        }
        is TotalImportError -> {
            // A total failure offers no way to import. Both retry and dismiss route to onDismiss,
            // which clears the error through the component.
            ImportFailedDialog(
                source = ImportSource.TEXT,
                error = error,
                onRetryClick = onDismiss,
                onDismissRequest = onDismiss,
            )
        }
    }
}

/**
 * Entry point that wires the component to the stateless content. Each state slice is fetched by
 * its class and collected with collectAsStateWithLifecycle, so collection follows the lifecycle.
 * Every callback is passed as a method reference to the component.
 */
@Composable
fun ImportScreen(
    component: TextImportComponent,
    modifier: Modifier = Modifier,
) {
    // A new emission from any of these six flows recomposes the screen with the latest value.
    val state = component.stateFlow(ImportScreenState::class).collectAsStateWithLifecycle().value
    val importButtonState = component.stateFlow(ImportButtonState::class).collectAsStateWithLifecycle().value
    val categoryState = component.stateFlow(GameCategoryState::class).collectAsStateWithLifecycle().value
    val searchState = component.stateFlow(GameCategorySearchState::class).collectAsStateWithLifecycle().value
    val loadingState = component.stateFlow(LoadingState::class).collectAsStateWithLifecycle().value
    val errorState = component.stateFlow(ImportErrorState::class).collectAsStateWithLifecycle().value
    ImportScreenContent(
        state = state,
        importButtonState = importButtonState,
        categoryState = categoryState,
        searchState = searchState,
        loadingState = loadingState,
        errorState = errorState,
        onBackClick = component::onBackClick,
        onImportClick = component::onImportClick,
        onGameCategorySelected = component::onGameCategorySelected,
        onGameCategorySearchQuery = component::onGameCategorySearchQuery,
        onPasteClick = component::onPasteClick,
        onErrorTextChange = component::onErrorTextChange,
        onErrorModalDismiss = component::onErrorModalDismiss,
        onPartialErrorModalShown = component::onPartialErrorModalShown,
        modifier = modifier,
    )
}

/**
 * Receives all data and actions as parameters and keeps only UI-local state: focus requesters, the
 * picker request and the tips flag. It can be driven without a component.
 */
@Composable
fun ImportScreenContent(
    state: ImportScreenState,
    importButtonState: ImportButtonState,
    categoryState: GameCategoryState,
    searchState: GameCategorySearchState,
    loadingState: LoadingState,
    errorState: ImportErrorState,
    onBackClick: () -> Unit,
    onImportClick: (Boolean) -> Unit,
    onGameCategorySelected: (GameCategory) -> Unit,
    onGameCategorySearchQuery: (String) -> Unit,
    onPasteClick: () -> String,
    onErrorTextChange: (String) -> Unit,
    onErrorModalDismiss: () -> Unit,
    onPartialErrorModalShown: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // Each requester is remembered so the same object stays attached to its field across
    // recompositions.
    val nameFocusRequester = remember { FocusRequester() }
    val descriptionFocusRequester = remember { FocusRequester() }
    val textFocusRequester = remember { FocusRequester() }
    // Non-null while the category picker is open. The selector sets it through
    // onGameCategoryPickerRequest, and it is cleared on selection or on dismissal.
    var categoryPicker by remember { mutableStateOf<GameCategoryPickerRequest?>(null) }
    var showFormatTips by remember { mutableStateOf(false) }

    // The overlay wraps the whole layout. canFocus = false stops the background container from
    // taking focus itself, so clearFocus on a tap leaves no field focused.
    LoadingOverlay(
        isLoading = loadingState.isLoading,
        testTag = CollectionImportTestTag.Overlay.Loading,
        // Tapping outside the fields drops the keyboard focus.
        modifier = c_2.D(
            modifier
                .fillMaxSize()
                .focusProperties { canFocus = false }
                .noRippleClickable(onClick = { focusManager.clearFocus() })
                .background(LocalTcgColors.current.background),
        ),
    ) {
        // Wrapping onImportClick here fixes the argument to false for the top-bar action.
        ImportLayout(
            state = state,
            importButtonState = importButtonState,
            categoryState = categoryState,
            nameFocusRequester = nameFocusRequester,
            descriptionFocusRequester = descriptionFocusRequester,
            textFocusRequester = textFocusRequester,
            onBackClick = onBackClick,
            onImportClick = { onImportClick(false) },
            onGameCategorySelected = onGameCategorySelected,
            onPasteClick = onPasteClick,
            onErrorTextChange = onErrorTextChange,
            onGameCategoryPickerRequest = { categoryPicker = it },
            onFormatTipsClick = { showFormatTips = true },
        )
    }

    // The tips modal is composed while showFormatTips is true; dismissing it resets the flag.
    if (showFormatTips) {
        FormatTipsModal(onDismiss = { showFormatTips = false })
    }
    // On selection, the picker forwards the category and then closes. On dismissal, it first
    // resets the search query to an empty string so the next opening does not reuse the old query,
    // and then closes.
    categoryPicker?.let { picker ->
        GameCategoryPickerDialog(
            picker,
            searchState.results,
            {
                onGameCategorySelected(it)
                categoryPicker = null
            },
            onGameCategorySearchQuery,
            {
                onGameCategorySearchQuery("")
                categoryPicker = null
            },
        )
    }
    // Receives the unwrapped onImportClick, so the boolean argument is chosen by the dialog rather
    // than fixed here.
    ImportErrorModal(
        errorState,
        categoryState,
        onErrorModalDismiss,
        onPartialErrorModalShown,
        onImportClick,
    )
}

/**
 * Lays out the top bar, a divider and a scrollable body. The coroutine scope from
 * rememberCoroutineScope lives as long as this composable stays in composition.
 */
@Composable
fun ImportLayout(
    state: ImportScreenState,
    importButtonState: ImportButtonState,
    categoryState: GameCategoryState,
    nameFocusRequester: FocusRequester,
    descriptionFocusRequester: FocusRequester,
    textFocusRequester: FocusRequester,
    onBackClick: () -> Unit,
    onImportClick: () -> Unit,
    onGameCategorySelected: (GameCategory) -> Unit,
    onPasteClick: () -> String,
    onErrorTextChange: (String) -> Unit,
    onGameCategoryPickerRequest: (GameCategoryPickerRequest) -> Unit,
    onFormatTipsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    Column(modifier = modifier) {
        // The import action is enabled from importButtonState, independently of the screen state
        // that supplies the title.
        ImportTopBar(
            title = state.title,
            isImportEnabled = importButtonState.isEnabled,
            backButtonTag = CollectionImportTestTag.Button.Back,
            importButtonTag = CollectionImportTestTag.Button.Import,
            onBackClick = onBackClick,
            onImportClick = onImportClick,
        )
        HorizontalDivider(color = LocalTcgColors.current.divider)
        // The body below the divider scrolls vertically, using a scroll state remembered in this
        // composable.
        Column(
            modifier = c_2.u(
                c_2.K(Modifier) { IntOffset.Zero }
                    .verticalScroll(rememberScrollState()),
            ),
        ) {
            // The category selector appears only after categories have loaded; in any other state,
            // the body begins with the input fields.
            if (categoryState is GameCategoryLoaded) {
                GameCategorySelector(
                    categoryState.selection,
                    onGameCategoryPickerRequest,
                    onGameCategorySelected,
                    Modifier.padding(vertical = Dimens.contentPadding),
                )
            }
            // Paste fills textState with the string returned by onPasteClick and places the cursor
            // at the end. Because of the safe call, onPasteClick is not invoked at all when
            // textState is null.
            ImportInputFields(
                state = state,
                nameFocusRequester = nameFocusRequester,
                descriptionFocusRequester = descriptionFocusRequester,
                textFocusRequester = textFocusRequester,
                onFormatTipsClick = onFormatTipsClick,
                onErrorTextChange = onErrorTextChange,
                onPasteClick = {
                    scope.launch { state.textState?.setTextAndPlaceCursorAtEnd(onPasteClick()) }
                },
            )
        }
    }
}

/** Switches between a clear action and a paste action depending on whether any text is present. */
@Composable
fun ClearOrPasteButton(
    textState: TextFieldState,
    errorText: String,
    onClearError: () -> Unit,
    onPasteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // targetState is true when either the field text or the error text is non-blank. For example,
    // an empty field that still has error text shows the clear button, not paste. The two buttons
    // cross-fade when this value changes.
    AnimatedContent(
        targetState = textState.text.isNotBlank() || errorText.isNotBlank(),
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { hasText ->
        if (hasText) {
            // Clearing empties the field and then the error text. Once both are blank, targetState
            // becomes false and the paste button fades in.
            ClearTextButton(
                onClick = {
                    textState.clearText()
                    onClearError()
                },
            )
        } else {
            // Only reachable when both the field and the error text are blank.
            PasteTextButton(onClick = onPasteClick)
        }
    }
}
