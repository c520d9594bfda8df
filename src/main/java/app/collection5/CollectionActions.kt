/*
 * Builds a bottom sheet of collection actions: CollectionActionsSheet wraps CollectionActionsMenu
 * in a titled content sheet and passes its callbacks straight through, with onCloseClick serving
 * as the menu's dismiss. Multi-select, edit, import and duplicate appear only when their callback
 * is non-null, so a caller hides one of them by passing null. Those optional rows call dismiss
 * first and then the action, while share and delete hand their callbacks to the row unchanged.
 */
package app.collection5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.iconActionRow as ActionItem
import app.ui.compose.contentSheet as ActionSheet
import app.theme.LocalThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag

@Composable
fun CollectionActionsSheet(
    onCloseClick: () -> Unit,
    onShareCollectionClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
    onEditClick: (() -> Unit)?,
    onDuplicateClick: (() -> Unit)?,
    onMultiSelectClick: (() -> Unit)?,
    onImportToSellerPortalClick: (() -> Unit)? = null
) {
    // The same onCloseClick the sheet uses for closing becomes the menu's onDismiss, so it runs
    // before every optional action.
    ActionSheet(stringResource(R.string.collection_actions_title), onCloseClick, modifier) {
        CollectionActionsMenu(
            onCloseClick,
            onShareCollectionClick,
            onDeleteClick,
            onEditClick,
            onDuplicateClick,
            onMultiSelectClick,
            onImportToSellerPortalClick
        )
    }
}

@Composable
fun CollectionActionsMenu(
    onDismiss: () -> Unit,
    onShareClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onEditClick: (() -> Unit)?,
    onDuplicateClick: (() -> Unit)?,
    onMultiSelectClick: (() -> Unit)?,
    onImportToSellerPortalClick: (() -> Unit)?
) {
    // Rows are emitted in a fixed order (multi-select, edit, import, share, duplicate, delete) and
    // null callbacks just drop out; for example, with only edit and duplicate non-null the menu
    // shows edit, share, duplicate, delete.
    if (onMultiSelectClick != null) {
        ActionItem(
            painterResource(R.drawable.ic_action_multi_select),
            stringResource(R.string.collection_actions_multi_select),
            { onDismiss(); onMultiSelectClick() },
            CommonTestTag.CollectionsActions.MultiSelect,
            description = stringResource(R.string.collection_actions_multi_select_description)
        )
    }
    if (onEditClick != null) {
        ActionItem(
            painterResource(R.drawable.ic_action_edit),
            stringResource(R.string.collection_actions_edit),
            { onDismiss(); onEditClick() },
            CommonTestTag.CollectionsActions.Edit,
            description = stringResource(R.string.collection_actions_edit_description)
        )
    }
    // Unlike every other row here, the import row passes no description.
    if (onImportToSellerPortalClick != null) {
        ActionItem(
            painterResource(R.drawable.ic_action_import_to_seller_portal),
            stringResource(R.string.collection_actions_import_to_seller_portal),
            { onDismiss(); onImportToSellerPortalClick() },
            CommonTestTag.CollectionsActions.ImportToSellerPortal
        )
    }
    // Share and delete always show, and no dismiss call is wrapped around their callbacks, so any
    // closing after them is up to those callbacks.
    ActionItem(
        painterResource(R.drawable.ic_action_share),
        stringResource(R.string.collection_actions_share),
        onShareClick,
        CommonTestTag.CollectionsActions.Share,
        description = stringResource(R.string.collection_actions_share_description)
    )
    if (onDuplicateClick != null) {
        ActionItem(
            painterResource(R.drawable.ic_action_duplicate),
            stringResource(R.string.collection_actions_duplicate),
            { onDismiss(); onDuplicateClick() },
            CommonTestTag.CollectionsActions.Duplicate,
            description = stringResource(R.string.collection_actions_duplicate_description)
        )
    }
    // Only this row is tinted, using the theme's error color.
    ActionItem(
        painterResource(R.drawable.ic_action_delete),
        stringResource(R.string.collection_actions_delete),
        onDeleteClick,
        CommonTestTag.CollectionsActions.Delete,
        tint = LocalThemeColors.current.error,
        description = stringResource(R.string.collection_actions_delete_description)
    )
}
