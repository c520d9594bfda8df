/*
 * Compose UI for a screen that lists a user's collections. CollectionListScreen observes seven
 * state objects from a CollectionListComponent and passes their current values, with the
 * component's handlers, to CollectionListContent. CollectionListContent holds the short-lived UI
 * state itself: the open sheet, a pending delete confirmation, the search query and search focus.
 * PullToRefreshList reads the content state and chooses one body to show: the grid, an empty
 * result, migration progress, the guest prompt or an error page. Clicks in the grid and the search
 * bar only set the local sheet value. The sheet host then turns each choice into a component call,
 * and any delete first passes through a confirm dialog.
 */
package com.lannotec.lannotec.collection.list

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import collectionlist.AddMenuState
import collectionlist.BrowsingState
import collectionlist.CollectionActionsSheet
import collectionlist.CollectionListComponent
import collectionlist.CollectionListSheet
import collectionlist.DeleteDialogState
import collectionlist.DeleteMultipleDialog
import collectionlist.DeleteSingleDialog
import collectionlist.ErrorListState
import collectionlist.FullAddMenu
import collectionlist.GuestListState
import collectionlist.ImportSheetAddMenu
import collectionlist.ListActionsSheet
import collectionlist.ListContentState
import collectionlist.LoadedListState
import collectionlist.MigratingListState
import collectionlist.MigrationDialogState
import collectionlist.RefreshState
import collectionlist.SelectingState
import collectionlist.SelectionState
import collectionlist.SellerPortalAvailable
import collectionlist.SellerPortalState
import collectionlist.SortSheet
import collectionlist.SortState
import collectionui.CollectionActionsBottomSheet
import collectionui.CollectionSearchBar
import collectionui.SortBottomSheet
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import app.collection3.ListId
import com.lannotec.lannotec.core.testTag
import sorting.SortOrder as CollectionsSort
import app.collection5.CollectionListViewItem
import designsystem.ActionBottomSheet
import designsystem.ConfirmDialog
import designsystem.ContainedButton
import designsystem.ExpandableFab
import designsystem.FabMenuItem
import designsystem.FilledActionButton
import designsystem.OutlinedActionButton
import app.ui.compose.ProgressBar
import app.ui.compose.PullToRefreshContainer as PullRefreshContainer
import designsystem.TwoOptionDialog
import app.theme.Dimens
import filepicker.rememberFilePickerLauncher
import kotlinx.collections.immutable.persistentListOf
import app.theme.LocalAppColors
import app.theme.Spacing
import app.theme.TextColors
import app.theme.TextStyles
import ui.typography.BodyTextStyles as BodyStyles
import ui.typography.AppTextStyles
import uiutil.LaunchedOnChange
import uiutil.fullWidthButton
import app.theme.screenContentPadding
import uiutil.singleClickable

/**
 * Bottom sheet shown for the currently opened [CollectionListSheet].
 * [onImportToSellerPortalClick] is null when the seller portal import is not offered.
 */
@Composable
fun CollectionListSheetHost(
    sheet: CollectionListSheet,
    onSortChange: (CollectionsSort) -> Unit,
    onSelectMultipleInitiated: (ListId) -> Unit,
    onEditClick: (ListId) -> Unit,
    onShareCollectionClick: (ListId) -> Unit,
    onDuplicateCollectionClick: (ListId) -> Unit,
    onDeleteClick: (ListId) -> Unit,
    onSelectMultipleClick: () -> Unit,
    onSortClick: () -> Unit,
    onDismiss: () -> Unit,
    onImportToSellerPortalClick: ((ListId) -> Unit)?,
) {
    // Each branch binds the sheet's own data (a list id or the sort held in the sheet) into the
    // component callbacks. The bottom sheets below therefore receive ready-made lambdas and never
    // see the sheet object.
    when (sheet) {
        is CollectionActionsSheet -> {
            // Null is passed through unchanged, so the actions sheet gets null exactly when the
            // host did. Otherwise it gets a closure already bound to this sheet's listId.
            val importToSellerPortal: (() -> Unit)? = if (onImportToSellerPortalClick == null) {
                null
            } else {
                { onImportToSellerPortalClick(sheet.listId) }
            }
            CollectionActionsBottomSheet(
                onDismissRequest = onDismiss,
                onShareClick = { onShareCollectionClick(sheet.listId) },
                onDeleteClick = { onDeleteClick(sheet.listId) },
                onEditClick = { onEditClick(sheet.listId) },
                onDuplicateClick = { onDuplicateCollectionClick(sheet.listId) },
                onSelectMultipleClick = { onSelectMultipleInitiated(sheet.listId) },
                onImportToSellerPortalClick = importToSellerPortal,
            )
        }
        is SortSheet -> {
            // The selected sort comes from the SortState captured when the SortSheet was created,
            // which happens when the user tapped sort in the list actions sheet. The trailing null
            // fills the last parameter.
            SortBottomSheet(
                sheet.state.sort,
                {
                    // The new sort is applied first and the sheet is then closed, so one tap on an
                    // option both changes the order and dismisses the sheet.
                    onSortChange(it)
                    onDismiss()
                },
                onDismiss,
                null,
            )
        }
        // This branch matches by equality, not with "is", so ListActionsSheet is used here as a
        // single value rather than a type.
        ListActionsSheet -> {
            // Select-multiple dismisses the sheet after starting selection, but onSortClick is
            // passed through bare. In CollectionListContent that callback replaces the sheet with
            // a SortSheet, so the actions sheet is swapped for the sort sheet rather than simply
            // closed.
            ListActionsBottomSheet(
                onDismiss = onDismiss,
                onSelectMultipleClick = {
                    onSelectMultipleClick()
                    onDismiss()
                },
                onSortClick = onSortClick,
            )
        }
    }
}

/**
 * Entry point that ties the component to the stateless content. Each state type is looked up by
 * its class and collected, so a new value of any one of them recomposes the screen with the latest
 * snapshot of all seven.
 */
@Composable
fun CollectionListScreen(component: CollectionListComponent) {
    val sortState = component.state(SortState::class).collectAsState().value
    val contentState = component.state(ListContentState::class).collectAsState().value
    val selectionState = component.state(SelectionState::class).collectAsState().value
    val refreshState = component.state(RefreshState::class).collectAsState().value
    val migrationDialogState = component.state(MigrationDialogState::class).collectAsState().value
    val sellerPortalState = component.state(SellerPortalState::class).collectAsState().value
    val addMenuState = component.state(AddMenuState::class).collectAsState().value
    // Most handlers are passed as method references straight to the component. Only create and
    // import are wrapped in lambdas. Modifier is passed as the empty default.
    CollectionListContent(
        sortState = sortState,
        contentState = contentState,
        selectionState = selectionState,
        refreshState = refreshState,
        migrationDialogState = migrationDialogState,
        sellerPortalState = sellerPortalState,
        addMenuState = addMenuState,
        onSearchQuery = component::onSearchQuery,
        onSortChange = component::onSortChange,
        onCollectionClick = component::onCollectionClick,
        onEditClick = component::onEditClick,
        onShareCollectionClick = component::onShareCollectionClick,
        onDuplicateCollectionClick = component::onDuplicateCollectionClick,
        onDeleteCollectionClick = component::onDeleteCollectionClick,
        onDeleteSelectedClick = component::onDeleteSelectedClick,
        onSelectMultipleClick = component::onSelectMultipleClick,
        onImportTextClick = component::onImportTextClick,
        onImportFileClick = component::onImportFileClick,
        onPullToRefresh = component::onPullToRefresh,
        onRetryMigration = component::retryMigration,
        onSkipMigration = component::skipMigration,
        onSelectMultipleInitiated = component::onSelectMultipleInitiated,
        onCloseSelectMultipleModeClick = component::onCloseSelectMultipleModeClick,
        onLoginClick = component::onLoginClick,
        onSignupClick = component::onSignupClick,
        onTryAgainClick = component::onTryAgainClick,
        onSignOutClick = component::onSignOutClick,
        onContactCustomerExperienceClick = component::onContactCustomerExperienceClick,
        onImportToSellerPortalClick = component::onImportToSellerPortalClick,
        onCreateCollectionClick = { component.onCreateCollectionClick() },
        onImportClick = { component.onImportClick() },
        modifier = Modifier,
    )
}

/**
 * Draws the whole screen from the given state values plus four pieces of local state. The sheet,
 * the delete dialog and the migration dialog are composed after the main Box, outside its layout.
 */
@Composable
fun CollectionListContent(
    sortState: SortState,
    contentState: ListContentState,
    selectionState: SelectionState,
    refreshState: RefreshState,
    migrationDialogState: MigrationDialogState,
    sellerPortalState: SellerPortalState,
    addMenuState: AddMenuState,
    onSearchQuery: (String) -> Unit,
    onSortChange: (CollectionsSort) -> Unit,
    onCollectionClick: (CollectionListViewItem) -> Unit,
    onEditClick: (ListId) -> Unit,
    onShareCollectionClick: (ListId) -> Unit,
    onDuplicateCollectionClick: (ListId) -> Unit,
    onDeleteCollectionClick: (ListId) -> Unit,
    onDeleteSelectedClick: () -> Unit,
    onSelectMultipleClick: () -> Unit,
    onPullToRefresh: () -> Unit,
    onCreateCollectionClick: () -> Unit,
    onImportClick: () -> Unit,
    onImportTextClick: () -> Unit,
    onImportFileClick: (String) -> Unit,
    onRetryMigration: () -> Unit,
    onSkipMigration: () -> Unit,
    onSelectMultipleInitiated: (ListId) -> Unit,
    onCloseSelectMultipleModeClick: () -> Unit,
    onLoginClick: () -> Unit,
    onSignupClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onContactCustomerExperienceClick: () -> Unit,
    modifier: Modifier = Modifier,
    onImportToSellerPortalClick: (ListId) -> Unit,
) {
    val colors = LocalAppColors.current
    // Null means no sheet is open. Grid cards, the search bar's actions button and the sheets
    // themselves assign this value, and key(sheet) below reacts to it.
    var sheet by remember { mutableStateOf<CollectionListSheet?>(null) }
    // Holds the delete that is waiting for confirmation. A single delete stores the list id and a
    // multiple delete stores the count. Null hides the dialog.
    var deleteDialog by remember { mutableStateOf<DeleteDialogState?>(null) }
    // Only the query uses rememberSaveable, so it outlives activity recreation while the open
    // sheet, the pending dialog and the search focus start over as empty or false.
    var query by rememberSaveable { mutableStateOf("") }
    var isSearchFocused by remember { mutableStateOf(false) }
    val filePickerLauncher = rememberFilePickerLauncher(onImportFileClick)
    val isSelecting = selectionState is SelectingState
    // Back is captured only while selecting and leaves selection mode. In every other state this
    // handler is disabled and back is handled elsewhere.
    BackHandler(enabled = isSelecting) { onCloseSelectMultipleModeClick() }
    Box(modifier = modifier.background(colors.background)) {
        Column(modifier = Modifier.screenContentPadding()) {
            // The header reads search focus so the title can collapse while the user is typing in
            // the search field.
            CollectionListHeader(contentState, isSearchFocused, Modifier.fillMaxWidth())
            // The search bar appears for any loaded state, even one with zero collections. A
            // loaded state with no items and an empty query therefore shows the search bar above
            // EmptyCollectionContent.
            if (contentState is LoadedListState) {
                // The arguments in order are the query, the focus flag, the change handler, the
                // actions-button handler that opens ListActionsSheet, the focus callback, two test
                // tags, the modifier, a flag that is true only while browsing, and the actions
                // label.
                CollectionSearchBar(
                    query,
                    isSearchFocused,
                    {
                        // The local query is updated before the component is notified, so the
                        // field shows the keystroke whether or not the filtered list has arrived
                        // yet. The same value also picks the empty-search message.
                        query = it
                        onSearchQuery(it)
                    },
                    { sheet = ListActionsSheet },
                    { isSearchFocused = it },
                    CollectionListTestTag.Input.Search,
                    CollectionListTestTag.Button.Actions,
                    Modifier.padding(horizontal = Spacing.medium),
                    selectionState is BrowsingState,
                    stringResource(R.string.collection_list_actions),
                )
                // The divider sits between the search bar and the list and is present only in the
                // loaded state.
                HorizontalDivider(
                    modifier = Modifier.padding(top = Dimens.screenPadding),
                    color = colors.divider,
                )
            }
            // weight(1f) gives the list all the height left between the header and search bar
            // above and the selection bar below.
            PullToRefreshList(
                contentState,
                refreshState,
                query,
                sortState,
                onPullToRefresh,
                onCollectionClick,
                { sheet = it },
                onCreateCollectionClick,
                onSelectMultipleInitiated,
                onLoginClick,
                onSignupClick,
                onTryAgainClick,
                onSignOutClick,
                onContactCustomerExperienceClick,
                Modifier.weight(1f).fillMaxWidth(),
            )
            // The selection bar expands in only while in SelectingState, and it grows the column
            // from the bottom.
            AnimatedVisibility(
                visible = isSelecting,
                enter = expandVertically(),
                exit = shrinkVertically(),
            ) {
                // The count reported by the bar is stored in the pending dialog, and that count
                // later chooses the plural form of the message.
                SelectionModeBar(
                    selectionState = selectionState,
                    onCloseClick = onCloseSelectMultipleModeClick,
                    onDeleteClick = { count -> deleteDialog = DeleteMultipleDialog(count) },
                )
            }
        }
        // The FAB overlays the column at the bottom end. It is shown only while browsing and never
        // for guests, so it is gone whenever the selection bar is visible.
        AnimatedVisibility(
            visible = selectionState is BrowsingState && contentState !is GuestListState,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The fourth lambda starts the system file picker and does not call the component
            // directly. The picked result reaches the component through filePickerLauncher.
            AddCollectionFab(
                contentState,
                addMenuState,
                onCreateCollectionClick,
                onImportTextClick,
                { filePickerLauncher.launch("*/*") },
                onImportClick,
                Modifier.padding(Dimens.screenPadding),
            )
        }
    }
    // Recreate the sheet whenever a different one is opened.
    key(sheet) {
        // Delete from the actions sheet opens the single-delete confirmation instead of deleting.
        // Sort replaces the current sheet, dismiss clears it, and seller-portal import is offered
        // only when sellerPortalState equals SellerPortalAvailable.
        sheet?.let { current ->
            CollectionListSheetHost(
                current,
                onSortChange,
                onSelectMultipleInitiated,
                onEditClick,
                onShareCollectionClick,
                onDuplicateCollectionClick,
                { deleteDialog = DeleteSingleDialog(it) },
                onSelectMultipleClick,
                { sheet = SortSheet(sortState) },
                { sheet = null },
                if (sellerPortalState == SellerPortalAvailable) onImportToSellerPortalClick else null,
            )
        }
    }
    deleteDialog?.let { dialog ->
        val title = stringResource(R.string.delete_collection_title)
        // Single deletes use a fixed message. Multiple deletes choose a plural form from the
        // count, so in English a count of 1 selects the "one" form and a count of 3 selects the
        // "other" form.
        val message = when (dialog) {
            is DeleteSingleDialog -> stringResource(R.string.delete_collection_message)
            is DeleteMultipleDialog -> pluralStringResource(R.plurals.delete_collections_message, dialog.count)
        }
        // The arguments are the title, the message, the confirm label and its tag, then two
        // lambdas. One lambda clears deleteDialog and the other runs the deletion. The trailing
        // null fills the last parameter.
        ConfirmDialog(
            title,
            message,
            stringResource(R.string.collection_list_confirm),
            CollectionListTestTag.DeleteDialog.Confirm,
            { deleteDialog = null },
            {
                // A single delete passes its stored listId. A multiple delete passes nothing from
                // here, so which lists are removed is left to the component's own selection.
                when (dialog) {
                    is DeleteSingleDialog -> onDeleteCollectionClick(dialog.listId)
                    is DeleteMultipleDialog -> onDeleteSelectedClick()
                }
            },
            null,
        )
    }
    // This dialog has no local state. It appears and disappears only with
    // migrationDialogState.showDialog.
    if (migrationDialogState.showDialog) {
        // The arguments are the title, the message, the retry label and tag, and the skip label
        // and tag, followed by the callbacks. Skip fills two of the three callback slots, once
        // through a wrapping lambda, and retry fills the other. The null and false fill the last
        // two parameters.
        TwoOptionDialog(
            stringResource(R.string.migration_failed_title),
            stringResource(R.string.migration_failed_message),
            stringResource(R.string.migration_retry),
            CollectionListTestTag.Button.RetryMigration,
            stringResource(R.string.migration_skip),
            CollectionListTestTag.Button.SkipMigration,
            { onSkipMigration() },
            onRetryMigration,
            onSkipMigration,
            null,
            false,
        )
    }
}

/**
 * Chooses the body for the current content state. Every body sits inside the same pull-to-refresh
 * container.
 */
@Composable
fun PullToRefreshList(
    contentState: ListContentState,
    refreshState: RefreshState,
    query: String,
    sortState: SortState,
    onPullToRefresh: () -> Unit,
    onCollectionClick: (CollectionListViewItem) -> Unit,
    onOpenSheet: (CollectionListSheet) -> Unit,
    onCreateCollectionClick: () -> Unit,
    onSelectMultipleInitiated: (ListId) -> Unit,
    onLoginClick: () -> Unit,
    onSignupClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onContactCustomerExperienceClick: () -> Unit,
    modifier: Modifier,
) {
    // The refresh indicator follows refreshState.isRefreshing. Because the container wraps every
    // branch, pull-to-refresh is also offered on the guest, migration and error pages.
    PullRefreshContainer(
        refreshState.isRefreshing,
        onPullToRefresh,
        modifier.testTag(CollectionListTestTag.PullToRefresh),
    ) {
        // The else branch catches every ListContentState that is not loaded, migrating, guest or
        // error, so any such state falls to the session error page.
        when (contentState) {
            is LoadedListState -> when {
                // The order of checks matters. With the query "abc" and zero results the
                // empty-search page shows. With an empty query and zero results the create prompt
                // shows. Any non-empty list shows the grid whatever the query.
                contentState.collections.isEmpty() && query.isNotEmpty() ->
                    EmptySearchResult(query, Modifier.fillMaxSize())
                contentState.collections.isEmpty() ->
                    EmptyCollectionContent(onCreateCollectionClick, Modifier.fillMaxSize())
                else -> CollectionGrid(
                    contentState,
                    sortState,
                    onCollectionClick,
                    onSelectMultipleInitiated,
                    onOpenSheet,
                    Modifier.fillMaxSize(),
                )
            }
            is MigratingListState -> MigrationContent(contentState, Modifier.fillMaxSize())
            is GuestListState -> GuestContent(onLoginClick, onSignupClick, Modifier.fillMaxSize())
            is ErrorListState -> GenericErrorContent(
                onTryAgainClick,
                onContactCustomerExperienceClick,
                Modifier.fillMaxSize(),
            )
            else -> SessionErrorContent(
                onSignOutClick,
                onContactCustomerExperienceClick,
                Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Shows the illustration above the given text, centred, inside extra-large padding. The caller
 * passes the raw search query as that text.
 */
@Composable
fun EmptySearchResult(text: String, modifier: Modifier) {
    Box(
        modifier = modifier.padding(Spacing.extraLarge),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.collection_list_header_illustration), null)
            Spacer(Modifier.height(Spacing.large))
            Text(
                text = text,
                modifier = Modifier.testTag(CollectionListTestTag.Text.EmptySearch).fillMaxWidth(),
                color = TextColors.primary,
                textAlign = TextAlign.Center,
                style = TextStyles.body,
            )
        }
    }
}

/**
 * Shared layout for full-page errors: the image, the title, the subtitle, then the caller's
 * buttons stacked above a contact button. The buttons slot goes inside the inner column, so caller
 * buttons share its small spacing.
 */
@Composable
fun ErrorContent(
    image: Painter,
    title: String,
    subtitle: String,
    onContactCustomerExperienceClick: () -> Unit,
    modifier: Modifier,
    buttons: @Composable () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // A vertical bias of -0.2 places the column at 40% of the free height from the top instead
        // of 50%. With 500 dp to spare, it sits 200 dp down rather than 250 dp. This align
        // overrides the Box's centre alignment.
        Column(
            modifier = Modifier.padding(Spacing.large).align(BiasAlignment(0f, -0.2f)),
            verticalArrangement = Arrangement.spacedBy(Spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(image, null)
            Text(
                text = title,
                modifier = Modifier.testTag(CollectionListTestTag.Text.ErrorTitle).fillMaxWidth(),
                color = TextColors.primary,
                textAlign = TextAlign.Center,
                style = TextStyles.title,
            )
            Text(
                text = subtitle,
                modifier = Modifier.testTag(CollectionListTestTag.Text.ErrorSubtitle).fillMaxWidth(),
                color = TextColors.primary,
                textAlign = TextAlign.Center,
                style = TextStyles.body,
            )
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
                buttons()
                // widthIn runs before fillMaxWidth, so the button fills the width only up to 400
                // dp. On a 600 dp screen it is 400 dp wide, and the padding then insets its
                // content. The false and null fill the last two parameters.
                ContainedButton(
                    stringResource(R.string.contact_customer_experience),
                    onContactCustomerExperienceClick,
                    Modifier.widthIn(max = 400.dp)
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.large)
                        .testTag(CollectionListTestTag.Button.ContactCustomerExperience),
                    false,
                    null,
                )
            }
        }
    }
}

/**
 * Error page for a failed load, whose extra button retries the load through onTryAgainClick.
 */
@Composable
fun GenericErrorContent(
    onTryAgainClick: () -> Unit,
    onContactCustomerExperienceClick: () -> Unit,
    modifier: Modifier,
) {
    ErrorContent(
        painterResource(R.drawable.collection_list_load_error_illustration),
        stringResource(R.string.collection_load_error_title),
        stringResource(R.string.collection_load_error_message),
        onContactCustomerExperienceClick,
        modifier,
    ) {
        TryAgainButton(onClick = onTryAgainClick)
    }
}

/**
 * Prompt shown to a signed-out user. It is filled only with sign-up and log-in actions, and the
 * add FAB is hidden in this state.
 */
@Composable
fun GuestContent(onLoginClick: () -> Unit, onSignupClick: () -> Unit, modifier: Modifier) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .padding(horizontal = Dimens.screenPadding, vertical = Dimens.spacingXLarge)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one below each take weight 1f, so they split the free height evenly.
        // With 300 dp spare, 150 dp goes above the image and 150 dp goes between the text and the
        // buttons, which keeps the buttons near the bottom.
        Spacer(Modifier.weight(1f))
        // The illustration is limited to 60% of the column's width.
        Image(painterResource(R.drawable.collection_list_empty_illustration), null, Modifier.fillMaxWidth(0.6f))
        Spacer(Modifier.height(Dimens.spacingLarge))
        Text(
            text = stringResource(R.string.collection_list_empty_guest_text),
            modifier = Modifier.testTag(CollectionListTestTag.Text.EmptyCollection).fillMaxWidth(),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTextStyles.largeTitle,
        )
        Spacer(Modifier.height(Dimens.spacingMedium))
        Text(
            text = stringResource(R.string.collection_list_guest_title),
            modifier = Modifier.testTag(CollectionListTestTag.Text.GuestTitle).fillMaxWidth(),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = BodyStyles.regular,
        )
        Spacer(Modifier.weight(1f))
        // Sign-up, the outlined button, sits above log-in, the filled button, with screen padding
        // between them.
        OutlinedActionButton(
            onClick = onSignupClick,
            modifier = Modifier.fullWidthButton().testTag(CollectionListTestTag.Button.Signup),
            text = stringResource(R.string.collection_list_signup_text),
            contentDescription = stringResource(R.string.collection_list_signup_content_description),
        )
        Spacer(Modifier.height(Dimens.screenPadding))
        FilledActionButton(
            onClick = onLoginClick,
            modifier = Modifier.fullWidthButton().testTag(CollectionListTestTag.Button.Login),
            text = stringResource(R.string.collection_list_login_text),
            contentDescription = stringResource(R.string.collection_list_login_content_description),
        )
    }
}

/**
 * Two fixed columns of cards in a staggered grid, with one card per collection in the order the
 * loaded state gives. A tap opens the collection, a long press starts multiple selection with that
 * card's id, and the more action opens the actions sheet for it.
 */
@Composable
fun CollectionGrid(
    state: LoadedListState,
    sortState: SortState,
    onCollectionClick: (CollectionListViewItem) -> Unit,
    onSelectMultipleInitiated: (ListId) -> Unit,
    onOpenSheet: (CollectionListSheet) -> Unit,
    modifier: Modifier,
) {
    // The grid state is created here so the sort-change effect below can scroll the same grid it
    // drives.
    val gridState = rememberLazyStaggeredGridState()
    // Jump back to the top whenever the sort changes.
    LaunchedOnChange(sortState) { gridState.scrollToItem(0) }
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = modifier.padding(horizontal = Dimens.screenPadding),
        state = gridState,
        contentPadding = PaddingValues(top = Dimens.spacingMedium, bottom = Dimens.spacingLarge),
    ) {
        items(state.collections) { item ->
            CollectionCard(
                item = item,
                onClick = { onCollectionClick(item) },
                onLongClick = { onSelectMultipleInitiated(item.id) },
                onMoreClick = { onOpenSheet(CollectionActionsSheet(item.id)) },
            )
        }
    }
}

/**
 * Page shown while collections are migrating, with a message and a progress bar.
 */
@Composable
fun MigrationContent(state: MigratingListState, modifier: Modifier) {
    // clipToBounds keeps content that is taller than the area from drawing outside it.
    Box(
        modifier = modifier.padding(vertical = Spacing.extraLarge).clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painterResource(R.drawable.collection_list_empty_illustration),
                null,
                Modifier.padding(horizontal = Spacing.extraLarge),
            )
            Spacer(Modifier.height(Spacing.large))
            Text(
                text = stringResource(R.string.collection_migration_text),
                modifier = Modifier.testTag(CollectionListTestTag.Text.Migration)
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.extraLarge),
                color = TextColors.primary,
                textAlign = TextAlign.Center,
                style = TextStyles.body,
            )
            Spacer(Modifier.height(Spacing.large))
            // Progress is handed over as a lambda, so state.progress is read wherever ProgressBar
            // calls it rather than at this point.
            ProgressBar(
                progress = { state.progress },
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = Spacing.medium)
                    .height(8.dp),
            )
        }
    }
}

/**
 * Error page for a session problem, whose extra button signs the user out.
 */
@Composable
fun SessionErrorContent(
    onSignOutClick: () -> Unit,
    onContactCustomerExperienceClick: () -> Unit,
    modifier: Modifier,
) {
    ErrorContent(
        painterResource(R.drawable.collection_list_error_illustration),
        stringResource(R.string.collection_error_title),
        stringResource(R.string.collection_error_message),
        onContactCustomerExperienceClick,
        modifier,
    ) {
        SignOutButton(onClick = onSignOutClick)
    }
}

/**
 * Prompt shown when the loaded list is empty and there is no query. Tapping the hint text below
 * the headline calls onCreateCollectionClick.
 */
@Composable
fun EmptyCollectionContent(onCreateCollectionClick: () -> Unit, modifier: Modifier) {
    // A vertical bias of -0.15 lifts the content a little above centre, to 42.5% of the free
    // height from the top.
    Box(
        modifier = modifier.padding(Dimens.spacingXLarge).fillMaxSize(),
        contentAlignment = BiasAlignment(0f, -0.15f),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.collection_list_empty_illustration), null, Modifier.fillMaxWidth(0.6f))
            Spacer(Modifier.height(Dimens.spacingLarge))
            Text(
                text = stringResource(R.string.collection_list_empty_text),
                modifier = Modifier.testTag(CollectionListTestTag.Text.EmptyCollection).fillMaxWidth(),
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTextStyles.headline,
            )
            Spacer(Modifier.height(Dimens.spacingSmall))
            EmptyProductsText(Modifier.singleClickable(onClick = onCreateCollectionClick))
        }
    }
}

/** Hint text with an inline icon placed between its two halves. */
@Composable
fun EmptyProductsText(modifier: Modifier) {
    val colors = LocalAppColors.current
    // The same "EMPTY_ICON_ID" string must appear both here and as the map key below. The Text
    // finds the icon by that id, so if the two differ the icon is not drawn.
    val text = buildAnnotatedString {
        append(stringResource(R.string.empty_products_text_start))
        appendInlineContent("EMPTY_ICON_ID")
        append(stringResource(R.string.empty_products_text_end))
    }
    // The map is built once when this composable enters composition, with no remember keys, so the
    // icon uses the tint read from colors at that time.
    val inlineContent = remember {
        val size = BodyStyles.regular.fontSize
        // The placeholder's width and height both equal the body font size, so the plus icon is a
        // square about the height of one line of text.
        mapOf(
            "EMPTY_ICON_ID" to InlineTextContent(
                Placeholder(size, size, PlaceholderVerticalAlign.Center),
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    tint = colors.textSecondary,
                )
            },
        )
    }
    // The test tag comes from CollectionProductsTestTag rather than the list's own tag set.
    Text(
        text = text,
        modifier = modifier.testTag(CollectionProductsTestTag.Text.Empty).fillMaxWidth(),
        color = colors.textSecondary,
        textAlign = TextAlign.Center,
        inlineContent = inlineContent,
        style = BodyStyles.regular,
    )
}

/**
 * FAB whose expandable menu depends on addMenuState. FullAddMenu gives three items: import text,
 * import file and create. ImportSheetAddMenu gives two: create and import.
 */
@Composable
fun AddCollectionFab(
    contentState: ListContentState,
    addMenuState: AddMenuState,
    onCreateCollectionClick: () -> Unit,
    onImportTextClick: () -> Unit,
    onImportFileClick: () -> Unit,
    onImportClick: () -> Unit,
    modifier: Modifier,
) {
    // Items are rebuilt only when addMenuState changes. The click lambdas stored in each
    // FabMenuItem are the ones passed in when that state was last built.
    val items = remember(addMenuState) {
        when (addMenuState) {
            is FullAddMenu -> persistentListOf(
                FabMenuItem(
                    R.string.collection_list_import_text,
                    onImportTextClick,
                    CollectionListTestTag.Button.ImportText,
                    R.drawable.ic_fab_import_text,
                    R.string.collection_list_import_text_27f,
                ),
                FabMenuItem(
                    R.string.collection_list_import_file,
                    onImportFileClick,
                    CollectionListTestTag.Button.ImportFile,
                    R.drawable.ic_fab_import_file,
                    R.string.collection_list_import_file_27e,
                ),
                FabMenuItem(
                    R.string.collection_list_create,
                    onCreateCollectionClick,
                    CollectionListTestTag.Button.Create,
                    R.drawable.ic_fab_create,
                    R.string.collection_list_create_26f,
                ),
            )
            is ImportSheetAddMenu -> persistentListOf(
                FabMenuItem(
                    R.string.collection_list_create,
                    onCreateCollectionClick,
                    CollectionListTestTag.Button.Create,
                    R.drawable.ic_fab_create,
                    R.string.collection_list_create_26f,
                ),
                FabMenuItem(
                    R.string.collection_list_import,
                    onImportClick,
                    CollectionListTestTag.Button.Import,
                    R.drawable.ic_fab_import_0b5,
                    R.string.collection_list_import_27d,
                ),
            )
        }
    }
    // The FAB stays visible but disabled while migration is running.
    ExpandableFab(
        items = items,
        modifier = modifier,
        enabled = contentState !is MigratingListState,
        expandContentDescription = stringResource(R.string.expand_content_description),
        collapseContentDescription = stringResource(R.string.collapse_content_description),
    )
}

/** Title area that hides while searching and for the error and guest states. */
@Composable
fun CollectionListHeader(contentState: ListContentState, isSearchFocused: Boolean, modifier: Modifier) {
    // The status-bar inset comes first and the screen padding sits inside it, so the title clears
    // the system bar.
    Column(modifier = modifier.statusBarsPadding().padding(Dimens.screenPadding)) {
        // The title hides while the search field has focus and for the error and guest states.
        // With no enter or exit given, this column-scoped AnimatedVisibility uses its default fade
        // together with a vertical expand or shrink.
        AnimatedVisibility(
            visible = !isSearchFocused && contentState !is ErrorListState && contentState !is GuestListState,
        ) {
            CollectionListTitle()
        }
    }
}

/**
 * Bottom sheet with a title, holding the select-multiple and sort actions. Dismissal is reported
 * through onDismiss.
 */
@Composable
fun ListActionsBottomSheet(
    onDismiss: () -> Unit,
    onSelectMultipleClick: () -> Unit,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ActionBottomSheet(
        title = stringResource(R.string.collection_list_actions_title),
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        ListActionsSheetItems(
            onSelectMultipleClick = onSelectMultipleClick,
            onSortClick = onSortClick,
        )
    }
}
