/*
 * Shows sort options in a titled sheet; the caller keeps the selected order and learns of changes
 * through onSortChange.
 */
package app.collection5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sorting.SortOrder
import app.ui.compose.contentSheet
import app.ui.compose.SortOptionsContent
import com.lannotec.lannotec.R
import app.util.StringResources

@Composable
fun SortMenu(
    selectedSort: SortOrder,
    onSortChange: (SortOrder) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // onCloseClick goes both to the sheet and to the options content.
    contentSheet(
        title = StringResources.getString(R.string.sort_menu_title),
        onCloseClick = onCloseClick,
        modifier = modifier,
        content = { SortOptionsContent(selectedSort, onSortChange, onCloseClick) }
    )
}
