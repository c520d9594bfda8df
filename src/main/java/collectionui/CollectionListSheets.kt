/*
 * Builds the collection list's bottom sheets and search bar from ActionBottomSheet and one shared
 * clickable text row. Each row of the actions sheet calls onDismissRequest before its own action,
 * while the sort sheet only reports the picked order and leaves dismissal to its caller. The
 * search bar passes text changes straight through and reports focus changes only when they differ
 * from the isFocused value the caller gave it.
 */
package collectionui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import app.theme.Spacing
import app.theme.TextStyles
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import designsystem.ActionBottomSheet
import sorting.SortOrder

/**
 * The whole row, vertical padding included, is the click target, because clickable comes before
 * padding in the modifier chain.
 */
@Composable
private fun SheetRow(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Spacing.medium),
        style = TextStyles.body,
    )
}

/**
 * Actions on one collection. Every action closes the sheet first; a null
 * [onImportToSellerPortalClick] hides that row.
 */
@Composable
fun CollectionActionsBottomSheet(
    onDismissRequest: () -> Unit,
    onShareClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onEditClick: () -> Unit,
    onDuplicateClick: () -> Unit,
    onSelectMultipleClick: () -> Unit,
    onImportToSellerPortalClick: (() -> Unit)?,
) {
    ActionBottomSheet(title = stringResource(R.string.collections_title), onDismissRequest = onDismissRequest) {
        // Rows appear in this order, and each one dismisses first and then runs its action.
        SheetRow(stringResource(R.string.collection_action_select_multiple)) { onDismissRequest(); onSelectMultipleClick() }
        SheetRow(stringResource(R.string.deck_edit_options)) { onDismissRequest(); onEditClick() }
        // A null callback removes the row entirely, so callers hide the seller-portal entry by
        // passing null rather than a no-op.
        if (onImportToSellerPortalClick != null) {
            SheetRow(stringResource(R.string.collection_import_page_title)) { onDismissRequest(); onImportToSellerPortalClick() }
        }
        SheetRow(stringResource(R.string.collections_duplicate)) { onDismissRequest(); onDuplicateClick() }
        SheetRow(stringResource(R.string.share_collection_item)) { onDismissRequest(); onShareClick() }
        SheetRow(stringResource(R.string.common_delete)) { onDismissRequest(); onDeleteClick() }
    }
}

/** Sheet listing the sort orders; picking one reports it. */
@Composable
fun SortBottomSheet(
    sort: SortOrder,
    onSortChange: (SortOrder) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier?,
) {
    ActionBottomSheet(title = stringResource(R.string.sort_by), onDismissRequest = onDismiss, modifier = modifier ?: Modifier) {
        // One row per SortOrder entry, in declaration order. The when has no else branch, so a new
        // SortOrder entry stops this from compiling until it gets a label.
        SortOrder.entries.forEach { order ->
            val label = when (order) {
                SortOrder.Title -> stringResource(R.string.sort_name_ascending)
                SortOrder.Market -> stringResource(R.string.sort_value_high_to_low)
                SortOrder.Low -> stringResource(R.string.sort_price_low_to_high)
                SortOrder.Owned -> stringResource(R.string.header_quantity_section)
            }
            // The current sort gets a check-mark prefix: with Market selected, its row reads "✓ "
            // followed by its label. Picking a row reports the order but does not close the sheet.
            SheetRow(if (order == sort) "✓ $label" else label) { onSortChange(order) }
        }
    }
}

/** Search field of the list with the actions button at its end. */
@Composable
fun CollectionSearchBar(
    query: String,
    isFocused: Boolean,
    onQueryChange: (String) -> Unit,
    onActionsClick: () -> Unit,
    onFocusChange: (Boolean) -> Unit,
    searchTestTag: TestTag,
    actionsTestTag: TestTag,
    modifier: Modifier,
    actionsEnabled: Boolean,
    placeholder: String,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f).testTag(searchTestTag).onFocusChanged { if (it.isFocused != isFocused) onFocusChange(it.isFocused) },
            placeholder = { Text(placeholder) },
            singleLine = true,
        )
        // When actionsEnabled is false, the menu button is greyed out and ignores taps.
        IconButton(onClick = onActionsClick, enabled = actionsEnabled, modifier = Modifier.testTag(actionsTestTag)) {
            Icon(Icons.Default.MoreVert, stringResource(R.string.sort_content_description))
        }
    }
}
