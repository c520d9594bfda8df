package app.collection5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.iconActionRow as ActionItem
import app.ui.compose.contentSheet as ActionSheet
import app.theme.LocalThemeColors
import com.lannotec.lannotec.core.CommonTestTag

/**
 * onCloseClick closes the sheet and is also passed to the menu as its dismiss action.
 */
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
    ActionSheet(stringResource(2131755121), onCloseClick, modifier) {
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

/**
 * A null handler hides its row; share and delete always show. Rows appear in the order written
 * below.
 */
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
    if (onMultiSelectClick != null) {
        ActionItem(
            painterResource(2131165444),
            stringResource(2131755119),
            { onDismiss(); onMultiSelectClick() },
            CommonTestTag.CollectionsActions.MultiSelect,
            description = stringResource(2131755680)
        )
    }
    if (onEditClick != null) {
        ActionItem(
            painterResource(2131165440),
            stringResource(2131755117),
            { onDismiss(); onEditClick() },
            CommonTestTag.CollectionsActions.Edit,
            description = stringResource(2131755637)
        )
    }
    // Unlike the other rows, import has no description.
    if (onImportToSellerPortalClick != null) {
        ActionItem(
            painterResource(2131165442),
            stringResource(2131755118),
            { onDismiss(); onImportToSellerPortalClick() },
            CommonTestTag.CollectionsActions.ImportToSellerPortal
        )
    }
    // Share and delete call their handlers directly, without onDismiss, so selecting them does not
    // close the sheet here.
    ActionItem(
        painterResource(2131165448),
        stringResource(2131755120),
        onShareClick,
        CommonTestTag.CollectionsActions.Share,
        description = stringResource(2131755675)
    )
    if (onDuplicateClick != null) {
        ActionItem(
            painterResource(2131165439),
            stringResource(2131755116),
            { onDismiss(); onDuplicateClick() },
            CommonTestTag.CollectionsActions.Duplicate,
            description = stringResource(2131755636)
        )
    }
    // The theme's error color sets delete apart from the other rows.
    ActionItem(
        painterResource(2131165438),
        stringResource(2131755115),
        onDeleteClick,
        CommonTestTag.CollectionsActions.Delete,
        tint = LocalThemeColors.current.error,
        description = stringResource(2131755635)
    )
}
