/*
 * Builds the import form: a game-category search field with a dropdown of matching categories, a
 * single-line details field and an import button. ImportSection is the entry point and keeps only
 * two pieces of local state, search focus and dropdown visibility. Everything else comes from an
 * ImportSectionState and two text-field wrappers supplied by the caller. Picking a category calls
 * onGameCategorySelected and then moves focus to the details field, which closes the dropdown.
 * Category selection and error visibility are never changed here; they come back through new state
 * on recomposition.
 */
package app.collection.importscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import app.ui.compose.LabeledTextField
import app.ui.compose.TextActionButton
import app.theme.Dimens
import game.category.GameCategory
import androidx.compose.foundation.text.input.TextFieldLineLimits
import app.ui.text.TextFieldStateWrapper
import app.theme.AppColors as ThemeColors
import app.theme.TextStyles

/**
 * Row for one category in the dropdown. Tapping anywhere on it, padding included, passes this
 * category to onSelect, and a tinted background plus a check mark show whether it is the current
 * choice.
 */
@Composable
internal fun GameCategoryPicker(
    gameCategory: GameCategory,
    isSelected: Boolean,
    onSelect: (GameCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = ThemeColors.current
    // The background sits after clickable and before padding, so the tint covers the whole row
    // including its padding, and the 56 dp minimum height holds even for short names.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .clickable(
                onClick = { onSelect(gameCategory) },
            )
            .background(if (isSelected) colors.selectedBackground else colors.background)
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.rowVerticalPadding),
    ) {
        Text(
            text = stringResource(gameCategory.nameRes),
            color = colors.primaryText,
            style = TextStyles.body,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(end = Dimens.textEndPadding),
        )
        // The check mark fades in and out with isSelected and has no content description of its
        // own.
        AnimatedVisibility(visible = isSelected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = colors.primaryText,
            )
        }
    }
}

/**
 * Single-line free-text field for import details. The supporting text is passed as errorText only
 * when isEnabled is true, and null otherwise; ImportSection feeds isEnabled from
 * ImportSectionState.isErrorVisible.
 */
@Composable
internal fun ImportDetailsField(
    state: TextFieldStateWrapper,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val importDetailsLabel = stringResource(R.string.collection_import_details_label)

    // The text is capped at 1000 characters through maxLength, and the field carries the details
    // input tag for UI tests.
    LabeledTextField(
        textFieldStateWrapper = state,
        label = stringResource(R.string.collection_import_details_title),
        modifier = modifier
            .semantics {
                contentDescription = importDetailsLabel
            },
        hint = stringResource(R.string.collection_import_details_description),
        placeholder = stringResource(R.string.collection_import_details_hint),
        errorText = if (isEnabled) {
            stringResource(R.string.collection_select_game_category_supporting_text)
        } else null,
        maxLength = 1000,
        lineLimits = TextFieldLineLimits.SingleLine,
        testTag = CreateImportCollectionTestTag.Input.Details,
    )
}

/**
 * Lays out the search field, the details field with the dropdown laid over it, and the import
 * button, and keeps dropdown visibility tied to search focus.
 */
@Composable
internal fun ImportSection(
    importSectionState: ImportSectionState,
    gameCategorySearchTextFieldStateWrapper: TextFieldStateWrapper,
    importDetailsTextFieldStateWrapper: TextFieldStateWrapper,
    onGameCategorySelected: (GameCategory) -> Unit,
    onImportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tracks whether the search field has focus; onFocusChanged writes it and the LaunchedEffect
    // below uses it as its key.
    val isSearchFocused = remember { mutableStateOf(false) }
    // Controls whether the dropdown shows. The arrow button toggles it, and the focus effect
    // overwrites it whenever focus changes.
    val isSearchDropdownVisible = remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier.height(Dimens.contentPadding))
        val searchFocusRequester = remember { FocusRequester() }
        // The arrow button both focuses the field and flips the dropdown. Tapping it while
        // unfocused opens the dropdown. Tapping it again while still focused hides the dropdown
        // without any focus change, so the effect does not reopen it.
        GameCategorySearchField(
            gameCategory = importSectionState.activeGameCategory,
            state = gameCategorySearchTextFieldStateWrapper,
            onClick = {
                searchFocusRequester.requestFocus()
                isSearchDropdownVisible.value = !isSearchDropdownVisible.value
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(searchFocusRequester)
                .onFocusChanged { focusState ->
                    isSearchFocused.value = focusState.isFocused
                },
        )
        Spacer(modifier = Modifier.height(Dimens.contentPadding))
        // Box stacks its children, so the dropdown card, drawn after the details field, covers
        // that field instead of pushing it down.
        Box(
            modifier = Modifier.padding(bottom = Dimens.contentPadding),
        ) {
            val detailsFocusRequester = remember { FocusRequester() }
            ImportDetailsField(
                state = importDetailsTextFieldStateWrapper,
                isEnabled = importSectionState.isErrorVisible,
                modifier = Modifier
                    .focusRequester(detailsFocusRequester)
                    .heightIn(max = 472.dp),
            )
            // After the pick is reported, focus moves to the details field. The search field then
            // loses focus, isSearchFocused turns false and the effect hides the dropdown.
            ImportSectionCard(
                isExpanded = isSearchDropdownVisible.value,
                importSectionState = importSectionState,
                onGameCategorySelected = { gameCategory ->
                    onGameCategorySelected(gameCategory)
                    detailsFocusRequester.requestFocus()
                },
            )
        }
        TextActionButton(
            text = stringResource(R.string.common_action_import),
            onClick = onImportClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = Dimens.contentPadding,
                ),
        )
        // Keeps the dropdown in step with the search field's focus.
        LaunchedEffect(isSearchFocused.value) {
            // The effect restarts only when its key changes, so repeated arrow toggles while focus
            // stays put are left alone. For example, losing focus after a pick sets visibility to
            // false.
            isSearchDropdownVisible.value = isSearchFocused.value
        }
    }
}

/**
 * Animated dropdown that lists searchedCategories in order and marks the entry equal to
 * activeGameCategory. With an empty list it shows only an empty background column.
 */
@Composable
internal fun ImportSectionCard(
    isExpanded: Boolean,
    importSectionState: ImportSectionState,
    onGameCategorySelected: (GameCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = ThemeColors.current
    // Enters with a fade while growing from 95% scale, and exits by shrinking back to 95% while
    // fading out.
    AnimatedVisibility(
        visible = isExpanded,
        modifier = modifier,
        enter = fadeIn() + scaleIn(
            initialScale = 0.95f,
        ),
        exit = scaleOut(
            targetScale = 0.95f,
        ) + fadeOut(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background),
        ) {
            importSectionState.searchedCategories.forEach { gameCategory ->
                GameCategoryPicker(
                    gameCategory = gameCategory,
                    isSelected = gameCategory == importSectionState.activeGameCategory,
                    onSelect = onGameCategorySelected,
                )
            }
        }
    }
}

/**
 * Search field for categories. Its placeholder shows the active category's name, or a generic hint
 * when none is chosen.
 */
@Composable
internal fun GameCategorySearchField(
    gameCategory: GameCategory?,
    state: TextFieldStateWrapper,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val gameCategorySearchFieldLabel = stringResource(R.string.collection_select_game_category)

    // onClick is wired only to the trailing arrow button, so tapping the text itself does not
    // toggle the dropdown. In ImportSection, focus alone opens it through the effect. The Next IME
    // action is requested for the keyboard.
    LabeledTextField(
        textFieldStateWrapper = state,
        modifier = modifier
            .semantics {
                contentDescription = gameCategorySearchFieldLabel
            },
        label = stringResource(R.string.collection_addCards_search_field_hint),
        placeholder = stringResource(gameCategory?.nameRes ?: R.string.collection_select_game_category_hint),
        trailingIcon = {
            IconButton(onClick = onClick) {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                )
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    )
}
