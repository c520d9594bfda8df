/*
 * Renders the collection picker screen from component state and forwards user actions back to the
 * component. CollectionPickerScreen reads the current value of each state stream and passes those
 * values, together with method references, to CollectionPickerContent. CollectionPickerContent
 * keeps the local UI state: the open bottom sheet, the pending delete confirmation and the search
 * text. It lays out the body, the pull-to-refresh indicator, the select-multiple bar and the
 * floating create menu. Sheets are resolved through StateContent, and deletes pass through a
 * confirmation dialog before any component callback runs.
 */
package com.lannotec.lannotec.collectionv2.picker

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.lannotec.lannotec.collection.source.CollectionId
import com.lannotec.lannotec.collectionv2.model.CollectionCategory
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.domain.CollectionsSort
import com.lannotec.lannotec.ui.component.CollectionListViewItem
import composeutil.collectAsComposeState
import designsystem.AppBottomSheet
import designsystem.ConfirmationDialog
import designsystem.FabMenu
import designsystem.FabMenuItem
import designsystem.RefreshIndicator
import designsystem.TwoOptionDialog
import app.theme.Dimens
import importing.rememberImportFileLauncher
import kotlinx.collections.immutable.persistentListOf
import layoututil.pxToDp
import layoututil.screenInsetsPadding
import app.collection.ui2.CollectionErrorContent
import pickerscreens.CollectionsHeader
import pickerscreens.CollectionsList
import app.collection.ui2.GuestPromptContent
import pickerscreens.MigrationProgressContent
import app.collections4.PickerTooltip
import pickerscreens.SelectMultipleBar
import pickerscreens.SessionErrorContent
import pickerstate.CollectionOptionsAction
import pickerstate.CollectionPickerComponent
import pickerstate.CollectionsContentState
import pickerstate.DeleteDialogState
import pickerstate.DeleteSelectedCollections
import pickerstate.DeleteSingleCollection
import pickerstate.FabState
import pickerstate.Guest
import pickerstate.ImportOptionsState
import app.collections4.ListAction
import pickerstate.LoadError
import pickerstate.Loaded
import pickerstate.MigrationErrorState
import app.collections4.MigrationInProgress
import pickerstate.MoreOptionsAction
import pickerstate.RefreshState
import pickerstate.SelectMultipleActive
import pickerstate.SelectMultipleInactive
import pickerstate.SelectMultipleState
import pickerstate.SellerPortalEnabled
import pickerstate.SellerPortalState
import pickerstate.SessionError
import pickerstate.SingleImportOption
import pickerstate.SortAction
import pickerstate.SortState
import pickerstate.SplitImportOptions
import pickerstate.TooltipState
import sheets.CollectionOptionsSheet
import sheets.MoreOptionsSheetContent
import sheets.SortSheet
import app.theme.LocalAppColors

/**
 * Maps the open sheet to its composable. It binds each per-collection callback to the sheet's
 * collectionId, so the sheet composables only receive no-argument lambdas.
 */
@Composable
public fun StateContent(
    state: ListAction,
    onSortChange: (CollectionsSort) -> Unit,
    onSelectMultipleInitiated: (CollectionId) -> Unit,
    onEditClick: (CollectionId) -> Unit,
    onShareCollectionClick: (CollectionId) -> Unit,
    onDuplicateCollectionClick: (CollectionId) -> Unit,
    onDeleteCollectionClick: (CollectionId) -> Unit,
    onSelectMultipleClick: () -> Unit,
    onSortClick: () -> Unit,
    onDismiss: () -> Unit,
    onImportToSellerPortalClick: ((CollectionId) -> Unit)?,
): Unit {
  when (state) {
    is CollectionOptionsAction -> {
      // The seller portal option is only offered when a handler is supplied
      val onImportToSellerPortal: (() -> Unit)? =
          if (onImportToSellerPortalClick == null) {
            null
          } else {
            { onImportToSellerPortalClick(state.collectionId) }
          }
      // The third positional lambda is the delete action. In CollectionPickerContent that action
      // only opens the delete confirmation, so picking delete here removes nothing by itself.
      CollectionOptionsSheet(
          onDismiss,
          { onShareCollectionClick(state.collectionId) },
          { onDeleteCollectionClick(state.collectionId) },
          onEditClick = { onEditClick(state.collectionId) },
          onDuplicateClick = { onDuplicateCollectionClick(state.collectionId) },
          onSelectMultipleClick = { onSelectMultipleInitiated(state.collectionId) },
          onImportToSellerPortalClick = onImportToSellerPortal,
      )
    }
    is SortAction -> {
      // Selecting a sort reports it first and then clears the sheet, so the new sort is applied
      // before the sheet closes.
      SortSheet(
          state.sortState.sort,
          { sort ->
            onSortChange(sort)
            onDismiss()
          },
          onDismiss,
          null,
      )
    }
    // Select multiple closes the sheet after starting the mode. Sort is passed through without a
    // dismiss because the caller's onSortClick replaces the sheet with SortAction; calling
    // onDismiss afterwards would set the sheet back to null and the sort sheet would never appear.
    MoreOptionsAction -> {
      MoreOptionsSheet(
          onDismiss,
          {
            onSelectMultipleClick()
            onDismiss()
          },
          onSortClick,
      )
    }
  }
}

/**
 * Connects the component to the stateless content. Each state class is looked up by its KClass and
 * only its current value is passed down, and every event parameter is bound to the component
 * method of the same name.
 */
@Composable
public fun CollectionPickerScreen(component: CollectionPickerComponent): Unit {
  val sortState = component.stateOf(SortState::class).collectAsComposeState().value
  val contentState = component.stateOf(CollectionsContentState::class).collectAsComposeState().value
  val selectMultipleState = component.stateOf(SelectMultipleState::class).collectAsComposeState().value
  val refreshState = component.stateOf(RefreshState::class).collectAsComposeState().value
  val migrationErrorState = component.stateOf(MigrationErrorState::class).collectAsComposeState().value
  val sellerPortalState = component.stateOf(SellerPortalState::class).collectAsComposeState().value
  val importOptionsState = component.stateOf(ImportOptionsState::class).collectAsComposeState().value
  val tooltipState = component.stateOf(TooltipState::class).collectAsComposeState().value
  val fabState = component.stateOf(FabState::class).collectAsComposeState().value
  CollectionPickerContent(
      sortState = sortState,
      contentState = contentState,
      selectMultipleState = selectMultipleState,
      refreshState = refreshState,
      migrationErrorState = migrationErrorState,
      sellerPortalState = sellerPortalState,
      importOptionsState = importOptionsState,
      tooltipState = tooltipState,
      fabState = fabState,
      onSelectTab = component::onSelectTab,
      onSearchQuery = component::onSearchQuery,
      onSortChange = component::onSortChange,
      onCollectionClick = component::onCollectionClick,
      onEditClick = component::onEditClick,
      onShareCollectionClick = component::onShareCollectionClick,
      onDuplicateCollectionClick = component::onDuplicateCollectionClick,
      onDeleteCollectionClick = component::onDeleteCollectionClick,
      onDeleteSelectedClick = component::onDeleteSelectedClick,
      onSelectMultipleClick = component::onSelectMultipleClick,
      onPullToRefresh = component::onPullToRefresh,
      onCreateClick = component::onCreateClick,
      onImportClick = component::onImportClick,
      onImportTextClick = component::onImportTextClick,
      onImportFileClick = component::onImportFileClick,
      retryMigration = component::retryMigration,
      skipMigration = component::skipMigration,
      onSelectMultipleInitiated = component::onSelectMultipleInitiated,
      onCloseSelectMultipleModeClick = component::onCloseSelectMultipleModeClick,
      onLoginClick = component::onLoginClick,
      onSignupClick = component::onSignupClick,
      onTryAgainClick = component::onTryAgainClick,
      onSignOutClick = component::onSignOutClick,
      onContactCustomerExperienceClick = component::onContactCustomerExperienceClick,
      onPickerTooltipDismiss = component::onPickerTooltipDismiss,
      modifier = Modifier,
      onImportToSellerPortalClick = component::onImportToSellerPortalClick,
  )
}

/**
 * Draws the picker from the given state values and owns the UI-only state for sheets, dialogs and
 * search. The component never sees which sheet is open; it only receives the resulting actions.
 * The sheet, delete dialog and migration dialog are emitted after the main Box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CollectionPickerContent(
    sortState: SortState,
    contentState: CollectionsContentState,
    selectMultipleState: SelectMultipleState,
    refreshState: RefreshState,
    migrationErrorState: MigrationErrorState,
    sellerPortalState: SellerPortalState,
    importOptionsState: ImportOptionsState,
    tooltipState: TooltipState,
    fabState: FabState,
    onSelectTab: (CollectionCategory) -> Unit,
    onSearchQuery: (String) -> Unit,
    onSortChange: (CollectionsSort) -> Unit,
    onCollectionClick: (CollectionListViewItem) -> Unit,
    onEditClick: (CollectionId) -> Unit,
    onShareCollectionClick: (CollectionId) -> Unit,
    onDuplicateCollectionClick: (CollectionId) -> Unit,
    onDeleteCollectionClick: (CollectionId) -> Unit,
    onDeleteSelectedClick: () -> Unit,
    onSelectMultipleClick: () -> Unit,
    onPullToRefresh: () -> Unit,
    onCreateClick: () -> Unit,
    onImportClick: () -> Unit,
    onImportTextClick: () -> Unit,
    onImportFileClick: (String) -> Unit,
    retryMigration: () -> Unit,
    skipMigration: () -> Unit,
    onSelectMultipleInitiated: (CollectionId) -> Unit,
    onCloseSelectMultipleModeClick: () -> Unit,
    onLoginClick: () -> Unit,
    onSignupClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onContactCustomerExperienceClick: () -> Unit,
    onPickerTooltipDismiss: () -> Unit,
    modifier: Modifier,
    onImportToSellerPortalClick: (CollectionId) -> Unit,
): Unit {
  val colors = LocalAppColors.current
  // A null value means no sheet is open. Clicks in the content set this to more options or
  // collection options, the sort entry replaces it with SortAction, and onDismiss clears it. It is
  // held with plain remember, so an open sheet is not restored after recreation, unlike the search
  // text.
  var sheet by remember { mutableStateOf<ListAction?>(null) }
  // Set either by the delete option in the collection sheet or by the select-multiple bar. It is
  // cleared only by the dialog's dismiss callback below.
  var deleteDialog by remember { mutableStateOf<DeleteDialogState?>(null) }
  // The query is kept here and also sent to onSearchQuery. This lets the header show the typed
  // text directly, and rememberSaveable keeps that text across recreation.
  var searchQuery by rememberSaveable { mutableStateOf("") }
  val pullToRefreshState = rememberPullToRefreshState()
  // The file import menu entry launches this launcher instead of calling onImportFileClick
  // directly; the String handler is given to the launcher.
  val importFileLauncher = rememberImportFileLauncher(onImportFileClick)
  // The value is null for every state other than Loaded, so refresh stays enabled there. For
  // example, LoadError gives null, so refreshEnabled is true; a Loaded list whose
  // blocksPullToRefresh() returns true gives false.
  val blocksRefresh = (contentState as? Loaded)?.listState?.blocksPullToRefresh()
  val refreshEnabled = blocksRefresh != true
  val isSelectingMultiple = selectMultipleState is SelectMultipleActive

  // Back is intercepted only while select multiple is active, and then it leaves that mode. In
  // every other state the back press goes to the next handler.
  BackHandler(isSelectingMultiple) { onCloseSelectMultipleModeClick() }

  // The refreshing flag comes from refreshState, so the indicator keeps showing until the
  // component reports that refreshing is done. A completed pull goes straight to onPullToRefresh.
  Box(
      modifier =
          androidx.compose.foundation.layout.c_2
              .D(modifier.fillMaxSize().background(colors.background, RectangleShape))
              .testTag(CollectionPickerTestTag.BoxContainer)
              .pullToRefresh(
                  isRefreshing = refreshState.isRefreshing,
                  state = pullToRefreshState,
                  enabled = refreshEnabled,
                  onRefresh = onPullToRefresh,
              )
  ) {
    // Shares pullToRefreshState with the Box modifier, so the indicator follows the same drag that
    // triggers the refresh.
    RefreshIndicator(
        refreshState.isRefreshing,
        pullToRefreshState,
        Modifier.testTag(CollectionPickerTestTag.PullToRefresh).then(Z0.y_2()),
    )
    // Insets padding is applied only to this column, so the indicator and the FAB, which are
    // direct children of the Box, are placed without it.
    Column(Modifier.screenInsetsPadding()) {
      // Tapping more options or a collection's options opens a sheet locally; none of these taps
      // reach the component until an entry inside the sheet is chosen.
      CollectionsContent(
          contentState = contentState,
          searchQuery = searchQuery,
          sortState = sortState,
          isSelectMultipleInactive = selectMultipleState is SelectMultipleInactive,
          showTooltip = tooltipState.show,
          onSelectTab = onSelectTab,
          onSearchQueryChange = { query ->
            searchQuery = query
            onSearchQuery(query)
          },
          onMoreOptionsClick = { sheet = MoreOptionsAction },
          onCollectionClick = onCollectionClick,
          onCollectionOptionsClick = { collectionId -> sheet = CollectionOptionsAction(collectionId) },
          onCreateClick = onCreateClick,
          onSelectMultipleInitiated = onSelectMultipleInitiated,
          onLoginClick = onLoginClick,
          onSignupClick = onSignupClick,
          onTryAgainClick = onTryAgainClick,
          onSignOutClick = onSignOutClick,
          onContactCustomerExperienceClick = onContactCustomerExperienceClick,
          onPickerTooltipDismiss = onPickerTooltipDismiss,
          modifier = Modifier.weight(1f).fillMaxWidth(),
      )
      // The bar expands in while select multiple is active. Through its third argument it can hand
      // over a DeleteDialogState, which opens the shared confirmation dialog.
      AnimatedVisibility(
          visible = isSelectingMultiple,
          enter = expandVertically(),
          exit = shrinkVertically(),
      ) {
        SelectMultipleBar(
            selectMultipleState,
            onCloseSelectMultipleModeClick,
            { dialog -> deleteDialog = dialog },
        )
      }
    }
    // The FAB is anchored at the bottom end over the content. It appears and disappears only as
    // fabState.visible changes.
    AnimatedVisibility(
        visible = fabState.visible,
        modifier = Modifier.align(Alignment.BottomEnd),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
      CreateCollectionFab(
          fabState,
          importOptionsState,
          onCreateClick,
          onImportTextClick,
          { importFileLauncher.launch("*/*") },
          onImportClick,
          Modifier,
      )
    }
  }

  // Keying on the sheet value discards the sheet's composition whenever the value changes. For
  // example, going from MoreOptionsAction to SortAction builds a new sort sheet instead of reusing
  // the state of the previous sheet.
  key(sheet) {
    sheet?.let { currentSheet ->
      val onImportToSellerPortal =
          if (sellerPortalState == SellerPortalEnabled) onImportToSellerPortalClick else null
      // The seller portal handler is passed only when sellerPortalState equals
      // SellerPortalEnabled; otherwise StateContent receives null. Delete is redirected to set
      // deleteDialog to DeleteSingleCollection, and the sort entry swaps the sheet to SortAction
      // with the current sortState.
      StateContent(
          state = currentSheet,
          onSortChange = onSortChange,
          onSelectMultipleInitiated = onSelectMultipleInitiated,
          onEditClick = onEditClick,
          onShareCollectionClick = onShareCollectionClick,
          onDuplicateCollectionClick = onDuplicateCollectionClick,
          onDeleteCollectionClick = { collectionId -> deleteDialog = DeleteSingleCollection(collectionId) },
          onSelectMultipleClick = onSelectMultipleClick,
          onSortClick = { sheet = SortAction(sortState) },
          onDismiss = { sheet = null },
          onImportToSellerPortalClick = onImportToSellerPortal,
      )
    }
  }

  // The message depends on the kind of dialog. For a bulk delete, pluralStringResource picks the
  // plural form from dialog.count, so a count of 1 and a count of 3 can produce different wording.
  deleteDialog?.let { dialog ->
    val title = stringResource(2131755194)
    val message =
        when (dialog) {
          is DeleteSingleCollection -> stringResource(2131755193)
          is DeleteSelectedCollections -> pluralStringResource(2131623938, dialog.count)
        }
    val confirmText = stringResource(2131755192)
    // The first lambda clears the local dialog state. The second lambda sends the confirmed delete
    // to the matching component callback.
    ConfirmationDialog(
        title,
        message,
        confirmText,
        CollectionPickerTestTag.DeleteDialog.Confirm,
        { deleteDialog = null },
        {
          // A single delete passes the id stored in the dialog state. A bulk delete takes no
          // argument, because the selection is not held in this composable.
          when (dialog) {
            is DeleteSingleCollection -> onDeleteCollectionClick(dialog.collectionId)
            is DeleteSelectedCollections -> onDeleteSelectedClick()
          }
        },
        null,
    )
  }

  // Visibility depends only on migrationErrorState.show. The dialog therefore stays on screen
  // until the component clears that flag, because nothing here hides it locally.
  if (migrationErrorState.show) {
    TwoOptionDialog(
        stringResource(2131755198),
        stringResource(2131755196),
        stringResource(2131755199),
        CollectionPickerTestTag.Button.RetryMigration,
        stringResource(2131755197),
        CollectionPickerTestTag.Button.SkipMigration,
        { skipMigration() },
        retryMigration,
        skipMigration,
        null,
        false,
    )
  }
}

/**
 * Builds the floating menu entries from the FAB mode and the import options and passes them to
 * FabMenu. The list is remembered per mode and import option value, so it is rebuilt only when one
 * of these changes.
 */
@Composable
public fun CreateCollectionFab(
    fabState: FabState,
    importOptionsState: ImportOptionsState,
    onCreateClick: () -> Unit,
    onImportTextClick: () -> Unit,
    onImportFileClick: () -> Unit,
    onImportClick: () -> Unit,
    modifier: Modifier,
): Unit {
  val items =
      remember(fabState.mode, importOptionsState) {
        // Branches on the mode's ordinal. Ordinal 0 chooses the entries by import option, ordinal
        // 1 uses a fixed pair, and any other ordinal throws.
        when (fabState.mode.ordinal) {
          // With SplitImportOptions there are three entries: text import, file import, then
          // create. With SingleImportOption there are two entries: create first, then one combined
          // import.
          0 ->
              when (importOptionsState) {
                is SplitImportOptions ->
                    persistentListOf(
                        FabMenuItem(
                            2131755170,
                            onImportTextClick,
                            CollectionPickerTestTag.Button.ImportText,
                            2131165367,
                            2131755647,
                        ),
                        FabMenuItem(
                            2131755169,
                            onImportFileClick,
                            CollectionPickerTestTag.Button.ImportFile,
                            2131165366,
                            2131755646,
                        ),
                        FabMenuItem(
                            2131755171,
                            onCreateClick,
                            CollectionPickerTestTag.Button.Create,
                            2131165430,
                            2131755631,
                        ),
                    )
                is SingleImportOption ->
                    persistentListOf(
                        FabMenuItem(
                            2131755171,
                            onCreateClick,
                            CollectionPickerTestTag.Button.Create,
                            2131165430,
                            2131755631,
                        ),
                        FabMenuItem(
                            2131755168,
                            onImportClick,
                            CollectionPickerTestTag.Button.Import,
                            2131165365,
                            2131755645,
                        ),
                    )
              }
          // Has the same create and import tags and icons as the single-option case of ordinal 0,
          // but uses different text resources.
          1 ->
              persistentListOf(
                  FabMenuItem(
                      2131755136,
                      onCreateClick,
                      CollectionPickerTestTag.Button.Create,
                      2131165430,
                      2131755630,
                  ),
                  FabMenuItem(
                      2131755135,
                      onImportClick,
                      CollectionPickerTestTag.Button.Import,
                      2131165365,
                      2131755641,
                  ),
              )
          else -> throw NoWhenBranchMatchedException()
        }
      }
  // The whole menu is enabled or disabled by fabState.enabled.
  FabMenu(
      items,
      modifier,
      fabState.enabled,
      contentDescription = stringResource(2131755668),
      label = stringResource(2131755628),
  )
}

/**
 * Chooses the body for the current content state. Every state except Loaded gets
 * scrollableModifier; Loaded gets the plain modifier, and LoadedContent splits that space between
 * the header and a weighted list.
 */
@Composable
public fun CollectionsContent(
    contentState: CollectionsContentState,
    searchQuery: String,
    sortState: SortState,
    isSelectMultipleInactive: Boolean,
    showTooltip: Boolean,
    onSelectTab: (CollectionCategory) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onMoreOptionsClick: () -> Unit,
    onCollectionClick: (CollectionListViewItem) -> Unit,
    onCollectionOptionsClick: (CollectionId) -> Unit,
    onCreateClick: () -> Unit,
    onSelectMultipleInitiated: (CollectionId) -> Unit,
    onLoginClick: () -> Unit,
    onSignupClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onContactCustomerExperienceClick: () -> Unit,
    onPickerTooltipDismiss: () -> Unit,
    modifier: Modifier,
): Unit {
  // Non-list states scroll so that pull to refresh still reaches them
  val scrollableModifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())
  // The when covers five cases. LoadError, SessionError and Guest are matched by equality; Loaded
  // and MigrationInProgress are matched by type.
  when (contentState) {
    LoadError -> {
      CollectionErrorContent(onTryAgainClick, onContactCustomerExperienceClick, scrollableModifier)
    }
    SessionError -> {
      SessionErrorContent(onSignOutClick, onContactCustomerExperienceClick, scrollableModifier)
    }
    is Loaded -> {
      LoadedContent(
          state = contentState,
          searchQuery = searchQuery,
          isSelectMultipleInactive = isSelectMultipleInactive,
          sortState = sortState,
          onSelectTab = onSelectTab,
          onSearchQueryChange = onSearchQueryChange,
          onMoreOptionsClick = onMoreOptionsClick,
          onCollectionClick = onCollectionClick,
          onSelectMultipleInitiated = onSelectMultipleInitiated,
          onCollectionOptionsClick = onCollectionOptionsClick,
          onCreateClick = onCreateClick,
          showTooltip = showTooltip,
          onPickerTooltipDismiss = onPickerTooltipDismiss,
          modifier = modifier,
      )
    }
    is MigrationInProgress -> {
      MigrationProgressContent(contentState, scrollableModifier)
    }
    Guest -> {
      GuestPromptContent(onLoginClick, onSignupClick, scrollableModifier)
    }
  }
}

/**
 * Stacks the header above the list and overlays the tooltip at the top start of the same Box,
 * pushed down by the header's measured height.
 */
@Composable
public fun LoadedContent(
    state: Loaded,
    searchQuery: String,
    isSelectMultipleInactive: Boolean,
    sortState: SortState,
    onSelectTab: (CollectionCategory) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onMoreOptionsClick: () -> Unit,
    onCollectionClick: (CollectionListViewItem) -> Unit,
    onSelectMultipleInitiated: (CollectionId) -> Unit,
    onCollectionOptionsClick: (CollectionId) -> Unit,
    onCreateClick: () -> Unit,
    showTooltip: Boolean,
    onPickerTooltipDismiss: () -> Unit,
    modifier: Modifier,
): Unit {
  // Header size is tracked so the tooltip can be placed right below it
  var headerSize by remember { mutableStateOf(IntSize.Zero) }
  Box(modifier) {
    Column {
      // onSizeChanged comes before both padding modifiers, so the reported size includes that
      // padding, and the tooltip lands just below the padded header. The header has its own
      // vertical scroll, so its content can still be reached when it is taller than the space
      // available.
      CollectionsHeader(
          state,
          searchQuery,
          isSelectMultipleInactive,
          onSelectTab,
          onSearchQueryChange,
          onMoreOptionsClick,
          Modifier.fillMaxWidth()
              .verticalScroll(rememberScrollState())
              .onSizeChanged { size -> headerSize = size }
              .padding(vertical = Dimens.contentPadding)
              .padding(start = Dimens.contentPadding, end = Dimens.smallPadding),
      )
      // weight(1f) gives the list all the height left in the column after the header.
      CollectionsList(
          state,
          searchQuery,
          sortState,
          onCollectionClick,
          onSelectMultipleInitiated,
          onCollectionOptionsClick,
          onCreateClick,
          Modifier.weight(1f).fillMaxWidth(),
      )
    }
    // Until the first size callback, headerSize is IntSize.Zero. The top padding is then 0, so the
    // tooltip sits at the very top until the header has been measured.
    AnimatedVisibility(
        visible = showTooltip,
        modifier = Modifier.align(Alignment.TopStart).padding(top = pxToDp(headerSize.height)),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
      PickerTooltip(onPickerTooltipDismiss)
    }
  }
}

/**
 * Wraps the more options content in the app bottom sheet. The modifier defaults to Modifier, which
 * is why StateContent can call it without one.
 */
@Composable
public fun MoreOptionsSheet(
    onDismiss: () -> Unit,
    onSelectMultipleClick: () -> Unit,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier,
): Unit {
  // Dismissal goes to the sheet through onDismiss. The content only forwards the select multiple
  // and sort clicks, whose closing behavior is set by StateContent.
  AppBottomSheet(stringResource(2131755158), onDismiss, modifier) {
    MoreOptionsSheetContent(onSelectMultipleClick, onSortClick)
  }
}
