/*
 * Renders a collection picker header in which the caller owns the search query, the tab list and
 * the loading flag, and this code only keeps whether the search field is shown and focused.
 * PickerContent passes everything to PickerBody, which finds the selected tab, lays the optional
 * search field above a row holding the tabs and two icon buttons, and reports tab picks, query
 * edits and action clicks back through callbacks. The search button, the field's focus changes and
 * an effect keyed on focus and query together decide when the field appears and when it hides
 * again.
 */
package app.collection.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import app.collections4.CollectionTab
import app.collections4.RowState
import app.theme.LocalAppColors
import app.theme.Dimens
import app.util.OptionsScreens
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerTestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.collections.immutable.ImmutableList

/**
 * The collection picker's header: an optional search field above a row
 * with the tab selector, the search button and the more-actions button.
 */
@Composable
fun PickerContent(
    content: RowState,
    searchQuery: String,
    isLoading: Boolean,
    onSelectTab: (CollectionTab) -> Unit,
    onSearchQuery: (String) -> Unit,
    onMoreActionsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes every argument through unchanged, so the public signature stays apart from the body
    // holding the local search state.
    PickerBody(
        content = content,
        searchQuery = searchQuery,
        isLoading = isLoading,
        onSelectTab = onSelectTab,
        onSearchQuery = onSearchQuery,
        onMoreActionsClick = onMoreActionsClick,
        modifier = modifier,
    )
}

/**
 * Holds the search field's visibility and focus state and ties the header's parts together; the
 * caller must feed each query edit back through searchQuery, or the field keeps showing the old
 * text.
 */
@Composable
private fun PickerBody(
    content: RowState,
    searchQuery: String,
    isLoading: Boolean,
    onSelectTab: (CollectionTab) -> Unit,
    onSearchQuery: (String) -> Unit,
    onMoreActionsClick: () -> Unit,
    modifier: Modifier,
) {
    // Both flags use rememberSaveable, so an open search field stays open after the activity is
    // recreated.
    var searchFocused by rememberSaveable { mutableStateOf(false) }
    var searchVisible by rememberSaveable { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    val tabs = content.tabs
    val selectedType = content.selectedType
    // Recomputed only when the tab list or selected type changes; if no tab has selectedType, this
    // is null and TabRow gets no selection.
    val selectedTab = remember(tabs, selectedType) {
        tabs.firstOrNull { it.type == selectedType }
    }

    // Hides the search field once it lost focus with an empty query.
    LaunchedEffect(searchFocused, searchQuery) {
        // Runs again on each focus or query change, so a non-empty query keeps the field visible
        // after focus leaves, and clearing it while unfocused hides it.
        if (!searchFocused && searchQuery.isEmpty()) {
            searchVisible = false
        }
    }

    Column(modifier = modifier.background(LocalAppColors.current.background).fillMaxWidth()) {
        AnimatedVisibility(
            visible = searchVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // The field takes focus as soon as it appears.
            LaunchedEffect(Unit) {
                // The block enters composition each time the field becomes visible, so focus is
                // requested on every opening; effects run after composition, by which point the
                // requester is attached to the field.
                focusRequester.requestFocus()
            }
            TextField(
                value = searchQuery,
                onValueChange = onSearchQuery,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { searchFocused = it.isFocused },
                singleLine = true,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TabRow(
                items = tabs,
                selected = selectedTab,
                onSelectTab = onSelectTab,
            )
            // The weighted spacer takes all leftover width, pushing the buttons to the end of the
            // row.
            Spacer(Modifier.weight(1f))
            // The icon buttons take only the room their icons need.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // Only the actions button depends on loading; the search button stays enabled.
                // Setting searchFocused together with searchVisible matters: opening with an empty
                // query gives visible true and focused true, so the effect does not hide the field
                // before it can take focus; closing sets both to false.
                SearchAndActionsBar(
                    actionsEnabled = !isLoading,
                    onActionsClick = onMoreActionsClick,
                    onSearchClick = {
                        searchVisible = !searchVisible
                        searchFocused = searchVisible
                    },
                )
            }
        }
    }
}

/**
 * The tab selector over [items], with [selected] highlighted.
 */
@Composable
private fun TabRow(
    items: ImmutableList<CollectionTab>,
    selected: CollectionTab?,
    onSelectTab: (CollectionTab) -> Unit,
) {
    val colors = LocalAppColors.current
    // Each tab is drawn as a menu item with its label, and a click reports that tab through
    // onSelectTab.
    OptionsScreens(
        options = items,
        selected = selected,
        optionContent = { tab ->
            DropdownMenuItem(
                text = { Text(tab.label) },
                onClick = { onSelectTab(tab) },
            )
        },
        selectedColor = colors.tabSelected,
        unselectedColor = colors.tabUnselected,
        indicatorColor = colors.tabIndicator,
        itemSpacing = Dimens.tabSpacing,
    )
}

/**
 * Both icons have a null contentDescription, and the test tags let UI tests find each button.
 */
@Composable
private fun SearchAndActionsBar(
    actionsEnabled: Boolean,
    onActionsClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    Row {
        IconButton(
            onClick = onSearchClick,
            modifier = Modifier.testTag(CollectionPickerTestTag.Button.Search),
        ) {
            Icon(Icons.Filled.Search, contentDescription = null, tint = colors.icon)
        }
        IconButton(
            onClick = onActionsClick,
            modifier = Modifier.testTag(CollectionPickerTestTag.Button.Actions),
            enabled = actionsEnabled,
        ) {
            Icon(Icons.Filled.MoreVert, contentDescription = null, tint = colors.icon)
        }
    }
}
