/*
 * Draws the collection picker from many state slices of the picker component and sends every user
 * action back as a component call. Inside the column, a signed-out user gets guest content and an
 * active migration gets its banner. Otherwise the screen shows the tabs, tooltip, search bar,
 * select header and the refreshable list or load error of the current tab. Local state tracks only
 * the open sheet, pending delete confirmations, the options target, the search text and its focus.
 * Sheets and dialogs are composed after the main Box, and the floating button depends on sign-in,
 * selection, migration and tab.
 */
package com.lannotec.lannotec.collectionv2.picker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.collection.ui2.MigrationBanner
import app.collection3.Collection2
import app.collection3.CollectionId
import app.collections4.CollectionPickerScreenComponent
import app.collections4.CollectionsState
import app.collections4.DeckState
import app.collections4.MigrationError
import app.collections4.PickerMigration
import app.collections4.PickerLoadError
import app.collections4.PickerTab
import app.collections4.PickerTooltip
import app.collections4.PickerUser
import app.collections4.Refreshing
import app.collections4.SelectionState
import app.collection5.TooltipAnchor
import app.collection5.showTooltip
import app.theme.LocalAppColors
import app.theme.Spacing
import app.theme.TextStyles
import app.theme.screenContentPadding
import buttons.AppPrimaryButton
import collectionlist.AddMenuState
import collectionlist.ListContentState
import collectionlist.SellerPortalAvailable
import collectionlist.SellerPortalState
import collectionui.CollectionActionsBottomSheet
import com.lannotec.lannotec.collection.list.AddCollectionFab
import app.ui.compose.PullToRefreshContainer
import collectionlist.CollectionListSheet
import collectionlist.ListActionsSheet
import collectionlist.SortSheet
import collectionlist.SortState
import collectionui.CollectionSearchBar
import collectionui.SortBottomSheet
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.list.GenericErrorContent
import com.lannotec.lannotec.collection.list.GuestContent
import com.lannotec.lannotec.collection.list.ListActionsBottomSheet
import com.lannotec.lannotec.core.testTag
import designsystem.ConfirmDialog
import designsystem.TwoOptionDialog
import filepicker.rememberFilePickerLauncher

/**
 * The collection picker (COLLECTION_V2 tab), plain Compose twin of CollectionPickerKt's screen:
 * the lists and decks tabs with their counts, the collections of the tab shown, each with its
 * options sheet (the COLLECTION tab's), the add button (on the lists tab the COLLECTION tab's, with
 * its imports), and select mode with delete; while the earlier version's lists move, the migration
 * banner stands for the tabs, and a failed or waiting move asks to retry or skip. The search bar
 * and its actions sheet (select multiple, sort), pull-to-refresh, and the guest and load-error rows
 * are the COLLECTION tab's built parts.
 */
@Composable
fun CollectionPickerScreen(component: CollectionPickerScreenComponent) {
    // Each slice is collected separately, so any one changing recomposes the whole screen.
    val tab by component.state(PickerTab::class).collectAsState()
    val collections by component.state(CollectionsState::class).collectAsState()
    val selection by component.state(DeckState::class).collectAsState()
    val user by component.state(PickerUser::class).collectAsState()
    val migration by component.state(PickerMigration::class).collectAsState()
    val migrationError by component.state(MigrationError::class).collectAsState()
    val sortState by component.state(SortState::class).collectAsState()
    val refreshing by component.state(Refreshing::class).collectAsState()
    val loadError by component.state(PickerLoadError::class).collectAsState()
    val tooltip by component.state(PickerTooltip::class).collectAsState()
    // Set by the select header's delete button and read with the selection to show the bulk delete
    // dialog.
    var confirmDelete by remember { mutableStateOf(false) }
    val sellerPortal by component.state(SellerPortalState::class).collectAsState()
    val addMenu by component.state(AddMenuState::class).collectAsState()
    val listContent by component.state(ListContentState::class).collectAsState()
    // The collection whose options sheet is open, and the one whose delete waits for confirmation.
    var optionsOf by remember { mutableStateOf<CollectionId?>(null) }
    // Set from a collection's options sheet, and it opens that collection's own delete
    // confirmation.
    var confirmDeleteOf by remember { mutableStateOf<CollectionId?>(null) }
    // The launcher is registered at composition; a picked file goes to onImportFileClick.
    val filePickerLauncher = rememberFilePickerLauncher(component::onImportFileClick)
    // null when no sheet is open; otherwise the actions sheet or a sort sheet holding the sort at
    // the moment it opened.
    var sheet by remember { mutableStateOf<CollectionListSheet?>(null) }
    // The search text survives recreation, but its focus flag does not.
    var query by rememberSaveable { mutableStateOf("") }
    var isSearchFocused by remember { mutableStateOf(false) }
    // null outside select mode; that null gates the back handler, the headers, the check marks and
    // the floating buttons.
    val selected = (selection as? SelectionState)?.selectedCollections
    // Back leaves select mode while it is on.
    BackHandler(enabled = selected != null) { component.onCloseSelectionClick() }
    // The Box lets the floating buttons align to its bottom end over the column.
    Box(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background).testTag(CollectionPickerTestTag.BoxContainer)) {
        Column(modifier = Modifier.screenContentPadding()) {
            Text(stringResource(R.string.collections_title), style = TextStyles.title, color = LocalAppColors.current.textPrimary)
            // For a signed-out user the guest content fills the rest, and the return skips
            // everything below in the column.
            if (!user.signedIn) {
                GuestContent(component::onLoginClick, component::onSignupClick, Modifier.weight(1f).verticalScroll(rememberScrollState()))
                return@Column
            }
            // A non-null migration progress replaces the tabs and list with the banner.
            migration.progress?.let {
                MigrationBanner(it, Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()))
                return@Column
            }
            // Only Collection2 entries are kept, so the tab counts and the lists cover exactly
            // those entries.
            val lists = collections.lists.filterIsInstance<Collection2>()
            val decks = collections.decks.filterIsInstance<Collection2>()
            // The selected index comes from the tab's ordinal, and tabs are drawn LISTS then
            // DECKS. The highlight matches only if PickerTab declares them in that order.
            TabRow(selectedTabIndex = tab.ordinal) {
                Tab(tab == PickerTab.LISTS, { component.onTabClick(PickerTab.LISTS) }, Modifier.testTag(CollectionPickerTestTag.Tab.Lists)) {
                    // The tab title is followed by its count in parentheses.
                    Text("${stringResource(R.string.collection_tab_lists)} (${lists.size})", Modifier.padding(Spacing.small))
                }
                Tab(tab == PickerTab.DECKS, { component.onTabClick(PickerTab.DECKS) }, Modifier.testTag(CollectionPickerTestTag.Tab.Decks)) {
                    Text("${stringResource(R.string.collection_tab_decks)} (${decks.size})", Modifier.padding(Spacing.small))
                }
            }
            // Right below the tabs, until its close button dismisses it.
            if (tooltip.isVisible) {
                // The tooltip hides once the component handles onPickerTooltipDismiss and clears
                // its visible flag.
                showTooltip(stringResource(R.string.collection_picker_tooltip), TooltipAnchor.START, Modifier.fillMaxWidth().testTag(CollectionPickerTestTag.PickerTooltip), onDismiss = component::onPickerTooltipDismiss)
            }
            // The last flag, selected == null, is true only outside select mode.
            CollectionSearchBar(
                query,
                isSearchFocused,
                {
                    // The text is stored first, then the full query goes to the component on every
                    // edit.
                    query = it
                    component.onSearchQuery(it)
                },
                { sheet = ListActionsSheet },
                { isSearchFocused = it },
                CollectionPickerTestTag.Input.Search,
                CollectionPickerTestTag.Button.Actions,
                Modifier.fillMaxWidth(),
                selected == null,
                stringResource(R.string.collection_list_actions),
            )
            if (selected == null) {
                // Only a click handler is given, so a long press here does nothing extra.
                Text(
                    stringResource(R.string.collection_action_select_multiple),
                    Modifier.fillMaxWidth().combinedClickable(onClick = component::onSelectMultipleClick).padding(vertical = Spacing.small)
                        .testTag(CollectionPickerTestTag.Actions.SelectMultiple),
                    style = TextStyles.body,
                )
            } else {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Closing calls the same component method as the back handler.
                    IconButton(onClick = component::onCloseSelectionClick) { Icon(Icons.Default.Close, stringResource(R.string.multiple_select_select_header_close)) }
                    Text(stringResource(R.string.multiple_select_selected_count, selected.size.toString()), Modifier.weight(1f), style = TextStyles.body)
                    // Disabled with nothing picked; otherwise it only raises the confirmation
                    // flag.
                    IconButton(onClick = { confirmDelete = true }, enabled = selected.isNotEmpty()) { Icon(Icons.Default.Delete, stringResource(R.string.common_delete)) }
                }
            }
            // The list follows the current tab; every tab other than DECKS shows the lists.
            val shown = if (tab == PickerTab.DECKS) decks else lists
            // The refresh container takes the height left under the headers.
            PullToRefreshContainer(refreshing.isRefreshing, component::onPullToRefresh, Modifier.weight(1f).testTag(CollectionPickerTestTag.PullToRefresh)) {
            // A load error replaces the list with the error content, and the return skips the
            // list.
            if (loadError.failed) {
                GenericErrorContent(component::onTryAgainClick, component::onContactCustomerExperienceClick, Modifier.fillMaxSize().verticalScroll(rememberScrollState()))
                return@PullToRefreshContainer
            }
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // The empty message gets a different test tag for each tab.
                if (shown.isEmpty()) {
                    Text(
                        stringResource(R.string.collection_picker_empty_message),
                        Modifier.testTag(if (tab == PickerTab.DECKS) CollectionPickerTestTag.Text.EmptyDeckCollection else CollectionPickerTestTag.Text.EmptyListCollection),
                        style = TextStyles.body,
                    )
                }
                // picked is null outside select mode, so no card shows a check mark then.
                shown.forEach { collection ->
                    PickerCollectionCard(
                        collection,
                        picked = selected?.contains(collection.id),
                        onClick = { component.onCollectionClick(collection.id) },
                        onLongClick = { component.onCollectionLongClick(collection.id) },
                        onMoreClick = { optionsOf = collection.id },
                    )
                }
            }
            }
        }
        if (user.signedIn && selected == null && migration.progress == null && tab == PickerTab.LISTS) {
            AddCollectionFab(
                listContent,
                addMenu,
                component::onCreateClick,
                component::onImportTextClick,
                { filePickerLauncher.launch("*/*") },
                component::onImportClick,
                Modifier.align(Alignment.BottomEnd).padding(Spacing.medium),
            )
        } else if (user.signedIn && selected == null && migration.progress == null) {
            // On the decks tab the plain button only creates.
            FloatingActionButton(
                onClick = component::onCreateClick,
                modifier = Modifier.align(Alignment.BottomEnd).padding(Spacing.medium).testTag(CollectionPickerTestTag.Button.Create),
            ) { Icon(Icons.Default.Add, stringResource(R.string.collection_picker_create)) }
        }
    }
    // A new sheet is composed afresh; sort opens on the sort shown now.
    key(sheet) {
        // key(sheet) recreates the content whenever the value changes. Tapping sort in the actions
        // sheet swaps it for a SortSheet holding the sort of that moment.
        when (val current = sheet) {
            // Select multiple enters select mode and closes the sheet; sort replaces it.
            ListActionsSheet -> ListActionsBottomSheet(
                onDismiss = { sheet = null },
                onSelectMultipleClick = {
                    component.onSelectMultipleClick()
                    sheet = null
                },
                onSortClick = { sheet = SortSheet(sortState) },
            )
            is SortSheet -> SortBottomSheet(current.state.sort, { component.onSortChange(it); sheet = null }, { sheet = null }, null)
            else -> Unit
        }
    }
    // Needs both the flag and select mode. The plural message is chosen by the number of picked
    // collections.
    if (confirmDelete && selected != null) {
        ConfirmDialog(
            stringResource(R.string.delete_collection_title),
            pluralStringResource(R.plurals.delete_collections_message, selected.size),
            stringResource(R.string.collection_list_confirm),
            CollectionPickerTestTag.DeleteDialog.Confirm,
            { confirmDelete = false },
            component::onDeleteSelectedClick,
        )
    }
    // The options sheet stays open while delete asks for confirmation. The seller portal action is
    // passed as null unless it is available.
    optionsOf?.let { id ->
        CollectionActionsBottomSheet(
            onDismissRequest = { optionsOf = null },
            onShareClick = { component.onShareCollectionClick(id) },
            onDeleteClick = { confirmDeleteOf = id },
            onEditClick = { component.onEditClick(id) },
            onDuplicateClick = { component.onDuplicateCollectionClick(id) },
            onSelectMultipleClick = { component.onCollectionLongClick(id) },
            onImportToSellerPortalClick = if (sellerPortal == SellerPortalAvailable) ({ component.onImportToSellerPortalClick(id) }) else null,
        )
    }
    // Confirming deletes this one collection; dismissing only clears the pending id.
    confirmDeleteOf?.let { id ->
        ConfirmDialog(
            stringResource(R.string.delete_collection_title),
            stringResource(R.string.delete_collection_message),
            stringResource(R.string.collection_list_confirm),
            CollectionPickerTestTag.DeleteDialog.Confirm,
            { confirmDeleteOf = null },
            { component.onDeleteCollectionClick(id) },
        )
    }
    // Shown while the move failed or waits; retry or skip changes the state that hides it.
    if (migrationError.isError) {
        // skipMigration fills two of the callback slots and retryMigration one; the dialog hides
        // when the component clears its error state.
        TwoOptionDialog(
            stringResource(R.string.migration_failed_title),
            stringResource(R.string.migration_failed_message),
            stringResource(R.string.migration_retry),
            CollectionPickerTestTag.Button.RetryMigration,
            stringResource(R.string.migration_skip),
            CollectionPickerTestTag.Button.SkipMigration,
            component::skipMigration,
            component::retryMigration,
            component::skipMigration,
            null,
            false,
        )
    }
}

/** One collection: title, description and item count, its options button; in select mode, whether it is picked. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PickerCollectionCard(collection: Collection2, picked: Boolean?, onClick: () -> Unit, onLongClick: () -> Unit, onMoreClick: () -> Unit) {
    // A click goes to onClick and a long press to onLongClick; the screen sends those on to the
    // component.
    Card(modifier = Modifier.padding(Spacing.small).fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        Row {
            Column(modifier = Modifier.weight(1f).padding(Spacing.small)) {
                // A check mark prefixes the title only when picked is true; null and false show
                // the plain title.
                Text(if (picked == true) "✓ ${collection.title}" else collection.title, style = TextStyles.title)
                // The description line appears only when the collection has one.
                collection.description?.let { Text(it, style = TextStyles.body) }
                Text(collection.quantity.toString(), style = TextStyles.label)
            }
            // This button opens the options sheet for this collection.
            IconButton(onClick = onMoreClick) { Icon(Icons.Default.MoreVert, stringResource(R.string.common_more_options)) }
        }
    }
}
