/*
 * Builds the Compose screen for importing a collection from a file: a top bar with back and import
 * actions, an optional game category field, a file picker field, optional name and description
 * inputs, a category picker sheet and error dialogs. ImportScreen collects seven state flows from
 * the view model and passes plain values and callbacks to ImportContent. ImportContent owns the
 * file picker launcher, two focus requesters and the sheet's visibility, and hands them to
 * ImportPage and ImportFieldsSection. User actions travel back up as callbacks into the view
 * model, and ImportStateContent turns the error state into a dialog.
 */
package app.collection.importer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.cards.PartialErrorDetails
import app.cards.TotalErrorDetails
import app.compose.ButtonModel
import app.compose.ButtonStyle
import app.files.rememberFilePicker
import app.gamecategory.GameCategoryPicker
import app.gamecategory.ui.GameCategoryField
import app.gamecategory.ui.GameCategoryPickerSheet
import app.theme.Dimens
import app.theme.LocalAppColors
import app.ui.compose.FilePickerField
import app.ui.compose.InputTextField
import app.ui.compose.TestTaggedColumn as LoadingContainer
import app.ui.modifier.noRippleClickable
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.importflow.CollectionImportTestTag
import com.lannotec.lannotec.collection.importflow.ErrorKind
import com.lannotec.lannotec.collection.importflow.ImportTopBar
import com.lannotec.lannotec.collection.importflow.fileErrorDialog
import com.lannotec.lannotec.collection.importflow.partialErrorDialog
import com.lannotec.lannotec.collection.importflow.totalErrorDialog
import game.category.GameCategory

/**
 * Shows at most one dialog, chosen by the error state. Nothing is shown unless the state is
 * ErrorShown. An ApiError with partial details can still be imported or a new file picked. One
 * with total details only offers dismiss or retry. A FileError shows a file dialog whose retry
 * opens the picker again.
 */
@Composable()
            fun ImportStateContent(
    errorState: ImportErrorState,
    categoryState: GameCategoryState,
    onErrorDismiss: () -> Unit,
    onImport: (Boolean) -> Unit,
    onExportErrors: () -> Unit,
    onPickFile: () -> Unit
) {
    // The early return smart-casts errorState to ErrorShown for the rest of the function, so any
    // other state, such as no error, composes nothing.
    if (errorState !is ErrorShown) {
        return
    }
    when (val error = errorState.error) {
        is ApiError -> {
            when (val details = error.details) {
                is PartialErrorDetails -> {
                    // Optional string resource of the selected game category, shown as the dialog subtitle
                    val nameRes: Int? = if (categoryState is GameCategoryLoaded) categoryState.selection.category.nameRes else null
                    // stringResource is called only when a resource id exists; otherwise the
                    // subtitle falls back to an empty string.
                    val fmt: String = nameRes?.let { stringResource(it) } ?: ""
                    // The secondary button runs onPickFile and opens the picker again. The primary
                    // button calls onImport(true), the only place true is passed, since the top
                    // bar's import goes through ImportContent as onImport(false).
                    partialErrorDialog(error = details, secondaryButton = ButtonModel(
                        text = stringResource(R.string.cancel),
                        onClick = onPickFile,
                        style = ButtonStyle.SECONDARY
                    ), primaryButton = ButtonModel(
                        text = stringResource(R.string.import_action),
                        onClick = { onImport(true) },
                        style = ButtonStyle.PRIMARY
                    ), subtitle = fmt, kind = ErrorKind.FILE, onDismiss = onErrorDismiss, onExportErrors = onExportErrors)
                }
                is TotalErrorDetails -> {
                    // With total errors there is no import action; retry goes straight back to the
                    // file picker.
                    totalErrorDialog(kind = ErrorKind.FILE, error = details, onDismiss = onErrorDismiss, onRetry = onPickFile)
                }
            }
        }
        is FileError -> {
            fileErrorDialog(onDismiss = onErrorDismiss, onRetry = onPickFile)
        }
    }
}

/**
 * Connects the view model to the stateless ImportContent. Each stateFlow is looked up by its state
 * class and collected with collectAsState, so an emission on any one flow recomposes with the new
 * value. Every callback forwards to the matching view model method.
 */
@Composable() 
fun ImportScreen(
    component: ImportViewModelBase,
    modifier: Modifier = Modifier
) {
    // The by delegate reads the State's current value each time form is used, which makes this
    // composable observe it.
    val form: ImportFormState by component.stateFlow(ImportFormState::class).collectAsState()
    val file: SelectedFileState by component.stateFlow(SelectedFileState::class).collectAsState()
    val importButton: ImportButtonState by component.stateFlow(ImportButtonState::class).collectAsState()
    val categoryState: GameCategoryState by component.stateFlow(GameCategoryState::class).collectAsState()
    val categorySearch: CategorySearchState by component.stateFlow(CategorySearchState::class).collectAsState()
    val loadingState: LoadingState by component.stateFlow(LoadingState::class).collectAsState()
    val errorState: ImportErrorState by component.stateFlow(ImportErrorState::class).collectAsState()
    // onImport passes its Boolean through unchanged, so the view model sees false from the top bar
    // and true from the partial error dialog.
    ImportContent(form = form, file = file, importButton = importButton, categoryState = categoryState, categorySearch = categorySearch, loadingState = loadingState, errorState = errorState, onBack = { component.onBackClick() }, onImport = { isChecked: Boolean -> component.onImportClick(isChecked) }, onFileChange = { value: String -> component.onFileChange(value) }, onCategorySelected = { category: GameCategory -> component.onGameCategorySelected(category) }, onCategorySearch = { value: String -> component.onGameCategorySearchQuery(value) }, onErrorDismiss = { component.onErrorModalDismiss() }, onExportErrors = { component.onExportErrorsClick() }, modifier = modifier)
}

/**
 * Holds the state that exists only in the UI. It composes the loading container with the page
 * first, then the category sheet when a picker is set, then the error dialogs.
 */
@Composable()
            fun ImportContent(
    form: ImportFormState,
    file: SelectedFileState,
    importButton: ImportButtonState,
    categoryState: GameCategoryState,
    categorySearch: CategorySearchState,
    loadingState: LoadingState,
    errorState: ImportErrorState,
    onBack: () -> Unit,
    onImport: (Boolean) -> Unit,
    onFileChange: (String) -> Unit,
    onCategorySelected: (GameCategory) -> Unit,
    onCategorySearch: (String) -> Unit,
    onErrorDismiss: () -> Unit,
    onExportErrors: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    val focusManager = LocalFocusManager.current
    val filePicker = rememberFilePicker(onFileChange)
    // remember keeps the same requester across recompositions, so the focusRequester modifiers in
    // ImportFieldsSection stay attached to one object.
    val nameFocusRequester = remember { FocusRequester() }
    val descriptionFocusRequester = remember { FocusRequester() }
    // Picker shown in the game category sheet; null while the sheet is hidden
    val categoryPicker = remember { mutableStateOf<GameCategoryPicker?>(null) }
    // Clicking anywhere on the container's background clears focus from whichever text field holds
    // it.
    LoadingContainer(
        isLoading = loadingState.isLoading,
        testTag = CollectionImportTestTag.Overlay.Loading,
        modifier = modifier
            .fillMaxSize()
            .focusProperties { canFocus = true }
            .noRippleClickable(false) { focusManager.clearFocus() }
            .background(colors.background)
            .systemBarsPadding()
    ) {
        // ImportPage's onImport takes no argument; it is fixed to false here. Opening the category
        // field stores the picker in categoryPicker, which makes the sheet below appear.
        ImportPage(form = form, file = file, importButton = importButton, categoryState = categoryState, nameFocusRequester = nameFocusRequester, descriptionFocusRequester = descriptionFocusRequester, onBack = onBack, onImport = { onImport(false) }, onPickFile = { filePicker.launch("*/*") }, onCategorySelected = onCategorySelected, onShowCategoryPicker = { picker: GameCategoryPicker -> categoryPicker.value = picker })
    }
    // The sheet stays while categoryPicker holds a picker. Selecting a category and dismissing
    // both set it back to null. Dismissing also sends an empty search query to the view model
    // before closing.
    categoryPicker.value?.let { picker: GameCategoryPicker ->
        GameCategoryPickerSheet(
            picker = picker,
            search = categorySearch.search,
            onCategorySelected = { category: GameCategory ->
                onCategorySelected(category)
                categoryPicker.value = null
            },
            onSearchQuery = onCategorySearch,
            onDismiss = {
                onCategorySearch("")
                categoryPicker.value = null
            }
        )
    }
    // Retry and pick actions from the dialogs launch the same file picker that the file field
    // uses.
    ImportStateContent(errorState = errorState, categoryState = categoryState, onErrorDismiss = onErrorDismiss, onImport = onImport, onExportErrors = onExportErrors, onPickFile = { filePicker.launch("*/*") })
}
/**
 * Stateless layout: the top bar and a divider sit above a column that scrolls. All state and
 * callbacks come from ImportContent.
 */
@Composable() 
fun ImportPage(
    form: ImportFormState,
    file: SelectedFileState,
    importButton: ImportButtonState,
    categoryState: GameCategoryState,
    nameFocusRequester: FocusRequester,
    descriptionFocusRequester: FocusRequester,
    onBack: () -> Unit,
    onImport: () -> Unit,
    onPickFile: () -> Unit,
    onCategorySelected: (GameCategory) -> Unit,
    onShowCategoryPicker: (GameCategoryPicker) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // The import action is enabled only when importButton.enabled is true; its title comes
        // from form.title.
        ImportTopBar(title = form.title, importEnabled = importButton.enabled, backTestTag = CollectionImportTestTag.Button.Back, importTestTag = CollectionImportTestTag.Button.Import, onBack = onBack, onImport = onImport)
        HorizontalDivider(color = LocalAppColors.current.divider)
        // verticalScroll together with imePadding lets the fields beneath the category field be
        // scrolled clear of the on-screen keyboard.
        Column(
            modifier = Modifier
                .offset { IntOffset.Zero }
                .verticalScroll(rememberScrollState())
                .imePadding()
        ) {
            // The category field appears only for a loaded state; any other category state leaves
            // no space for it.
            if (categoryState is GameCategoryLoaded) {
                GameCategoryField(selection = categoryState.selection, onOpenPicker = onShowCategoryPicker, onCategorySelected = onCategorySelected, modifier = Modifier.padding(vertical = Dimens.screenPadding))
            }
            ImportFieldsSection(file = file, onPickFile = onPickFile, form = form, nameFocusRequester = nameFocusRequester, descriptionFocusRequester = descriptionFocusRequester)
        }
    }
}

/**
 * The file field is always shown. The name and description fields each appear only when form
 * supplies a text field state for them, so a null hides that input entirely.
 */
@Composable() 
fun ImportFieldsSection(
    file: SelectedFileState,
    onPickFile: () -> Unit,
    form: ImportFormState,
    nameFocusRequester: FocusRequester,
    descriptionFocusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(horizontal = Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        FilePickerField(fileName = file.fileName, onClick = onPickFile)
        val nameState = form.name
        if (nameState != null) {
            // Clear button only while the name has visible text
            val clearIcon: (@Composable () -> Unit)? = if (nameState.text.isNotBlank()) {
                {
                    // clearText edits the TextFieldState in place, so the owner of form.name sees
                    // the change without a callback. Once the text is blank, the next
                    // recomposition drops the icon.
                    IconButton(onClick = { nameState.clearText() }) {
                        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                    }
                }
            } else {
                null
            }
            val nameLabel: String = stringResource(R.string.import_name_label)
            val namePlaceholder: String = stringResource(R.string.import_name_placeholder)
            // The name is limited to one line and passes a maxLength of 24. The Next IME action is
            // requested on the keyboard.
            InputTextField(
                state = nameState,
                modifier = Modifier.focusRequester(nameFocusRequester),
                maxLength = 24,
                testTag = CollectionImportTestTag.Input.Name,
                label = nameLabel,
                placeholder = namePlaceholder,
                trailingIcon = clearIcon,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                lineLimits = TextFieldLineLimits.SingleLine,
                singleLine = true
            )
        }
        val descriptionState = form.description
        if (descriptionState != null) {
            val descriptionLabel: String = stringResource(R.string.import_description_label)
            val descriptionPlaceholder: String = stringResource(R.string.import_description_placeholder)
            // The description gets a minimum height of 96dp and a maxLength of 90. MultiLine(2, 2)
            // sets both the minimum and maximum visible lines to two, so longer text scrolls
            // inside the field. The keyboard shows a Done action.
            InputTextField(
                state = descriptionState,
                modifier = Modifier.defaultMinSize(minHeight = 96.dp).focusRequester(descriptionFocusRequester),
                maxLength = 90,
                testTag = CollectionImportTestTag.Input.Description,
                label = descriptionLabel,
                placeholder = descriptionPlaceholder,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                lineLimits = TextFieldLineLimits.MultiLine(2, 2),
                singleLine = false
            )
        }
    }
}
