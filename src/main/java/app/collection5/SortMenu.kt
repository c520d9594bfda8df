package app.collection5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sort.SortOrder
import app.ui.compose.DialogComponents
import app.ui.compose.ScreenLambda
import app.util.StringResources

@Composable
fun SortMenu(
    selectedSort: SortOrder,
    onSortChange: (SortOrder) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same onCloseClick closes the sheet and is also passed into the content with the current
    // sort and change handler.
    DialogComponents.contentSheet(
        dialogTitle = StringResources.getString(R.string.sort_menu_title),
        onClose = onCloseClick,
        modifier = modifier,
        content = ScreenLambda(selectedSort, onSortChange, onCloseClick)
    )
}
