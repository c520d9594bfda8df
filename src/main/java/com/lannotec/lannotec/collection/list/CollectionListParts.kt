/*
 * Stateless Compose pieces for the collections list screen: a card per collection, the bar shown
 * during multiple selection, the screen title, the two error buttons and the rows of the list
 * actions sheet. None of them holds state. Each reports taps through the lambdas it is given, so
 * the caller decides what a click, long press, close or delete does. The selection bar works out
 * its count from the SelectionState it receives. The error buttons and the sheet rows carry
 * CollectionListTestTag tags so UI tests can find them.
 */
package com.lannotec.lannotec.collection.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import app.collection5.CollectionListViewItem
import app.theme.LocalAppColors
import app.theme.Spacing
import app.theme.TextStyles
import buttons.AppPrimaryButton
import collectionlist.SelectingState
import collectionlist.SelectionState
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag

/** One collection of the grid: title and item count; long press starts selection. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CollectionCard(item: CollectionListViewItem, onClick: () -> Unit, onLongClick: () -> Unit, onMoreClick: () -> Unit) {
    // combinedClickable puts tap and long press on the whole card. The more button inside is its
    // own IconButton, which handles its own taps and calls onMoreClick.
    Card(modifier = Modifier.padding(Spacing.small).fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        Row(modifier = Modifier.padding(Spacing.small), verticalAlignment = Alignment.Top) {
            // weight(1f) gives the text column all the width the icon button leaves, so a long
            // title wraps inside the column and the button stays on the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.title, style = TextStyles.title)
                // A null description adds no row at all, so the card is one line shorter and shows
                // no empty line.
                item.description?.let { Text(it, style = TextStyles.body) }
                Text(item.quantity.toString(), style = TextStyles.label)
            }
            IconButton(onClick = onMoreClick) { Icon(Icons.Default.MoreVert, null) }
        }
    }
}

/** Bar shown while selecting: close, the selected count, and delete of the selection. */
@Composable
fun SelectionModeBar(selectionState: SelectionState, onCloseClick: () -> Unit, onDeleteClick: (Int) -> Unit) {
    // Any state other than SelectingState counts as zero selected. For example, a non-selecting
    // state shows 0 and disables delete.
    val count = (selectionState as? SelectingState)?.selected?.size ?: 0
    Row(modifier = Modifier.fillMaxWidth().padding(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onCloseClick) { Icon(Icons.Default.Close, stringResource(R.string.multiple_select_select_header_close)) }
        // The count goes in as text to fill the format argument of the selected-count string.
        Text(stringResource(R.string.multiple_select_selected_count, count.toString()), modifier = Modifier.weight(1f), style = TextStyles.body)
        // The delete lambda receives the same count shown in the bar. With 0 selected the button
        // is disabled, so onDeleteClick is never called with 0.
        IconButton(onClick = { onDeleteClick(count) }, enabled = count > 0) { Icon(Icons.Default.Delete, stringResource(R.string.common_delete)) }
    }
}

/**
 * Screen title coloured with textPrimary from LocalAppColors, read during composition so it
 * follows the theme in effect.
 */
@Composable
fun CollectionListTitle() {
    Text(stringResource(R.string.collections_title), style = TextStyles.title, color = LocalAppColors.current.textPrimary)
}

/**
 * Full-width retry button for the error state, tagged ErrorTryAgain for tests.
 */
@Composable
fun TryAgainButton(onClick: () -> Unit) {
    AppPrimaryButton(onClick, stringResource(R.string.try_again), Modifier.fillMaxWidth().testTag(CollectionListTestTag.Button.ErrorTryAgain))
}

/**
 * Full-width sign-out button for the error state, tagged ErrorSignOut for tests.
 */
@Composable
fun SignOutButton(onClick: () -> Unit) {
    AppPrimaryButton(onClick, stringResource(R.string.sign_out), Modifier.fillMaxWidth().testTag(CollectionListTestTag.Button.ErrorSignOut))
}

/** Rows of the list actions sheet: select multiple, then sort. */
@Composable
fun ListActionsSheetItems(onSelectMultipleClick: () -> Unit, onSortClick: () -> Unit) {
    // clickable comes before padding in the chain, so the vertical padding is part of the tappable
    // area. The row reacts to taps across its full width and height.
    Text(
        stringResource(R.string.collection_action_select_multiple),
        Modifier.fillMaxWidth().clickable(onClick = onSelectMultipleClick).padding(vertical = Spacing.medium).testTag(CollectionListTestTag.Actions.SelectMultiple),
        style = TextStyles.body,
    )
    // Same layout as the row above; a tap calls onSortClick.
    Text(
        stringResource(R.string.sort_by),
        Modifier.fillMaxWidth().clickable(onClick = onSortClick).padding(vertical = Spacing.medium).testTag(CollectionListTestTag.Actions.Sort),
        style = TextStyles.body,
    )
}
