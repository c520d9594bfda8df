/*
 * Builds a scan-list bottom sheet that fades and reflows its content as the sheet is dragged.
 * ScanListBottomSheet measures its own height and derives collapsed, partial and expanded pixel
 * offsets from it. It keeps a local expand state and passes those offsets, the drag offset and a
 * shared LazyListState to a scaffold whose body is ScanListContent. ScanListContent uses
 * rememberSheetOffset to turn the drag offset into two 0..1 progress values: one fades the list
 * in, the other brings in the search bar and fades out the header. SaveButtons draws a single add
 * button or an expandable action button, depending on the save option.
 */
package com.lannotec.lannotec.scan.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import components.ActionButton
import components.ExpandableFab
import app.ui.compose.FabAction
import app.ui.compose.DividerBox as LoadingIndicator
import components.MultiSelectHeader
import app.theme.Dimens
import kotlinx.collections.immutable.persistentListOf
import savebutton.NoSaveButton
import savebutton.SaveButtonState
import app.scan.SavePickerOption
import app.scan.SaveToCollectionOption
import scanlist.EmptyContent
import app.scanner.HeaderState
import app.scanner.ItemsState
import scanlist.LoadedContent
import scanlist.LoadingContent
import scanlist.NoSelection
import scanlist.ScanListHeader
import app.scanner.SelectionState
import scanlist.SheetDragHandle
import app.scanner.SheetState
import app.scanner.TransientState
import app.scanner.VisibleSelection
import app.bottomsheet.ExpandState
import app.bottomsheet.ScanListBottomSheetLayoutState
import scanlistsheet.SheetHeights
import scanlistui.ScanListBottomSheetScaffold
import scanlistui.ScanListEmpty
import scanlistui.ScanListItems
import scanlistui.ScanListSearchBar
import sheetdrag.createSheetDragState
import app.theme.Spacing
import utils.isListAtTop
import utils.onAtTopChanged
import utils.pxToDp

/**
 * Draws the sheet body in a BoxScope so the save buttons can sit at the bottom end above the
 * column. Every animated value here is recomputed from sheetOffset on each recomposition, so
 * dragging drives the fades and padding directly.
 */
@Composable
internal fun BoxScope.ScanListContent(
    header: HeaderState,
    content: ItemsState,
    saveButtonState: SaveButtonState,
    multiSelectHeader: SelectionState,
    sheetOffset: Float,
    sheetHeights: SheetHeights,
    expandState: ExpandState,
    listState: LazyListState,
    onSelectPrice: (Any) -> Unit,
    onProductClick: (Any) -> Unit,
    onQuantityClick: (Any) -> Unit,
    onProductQuantityActionClick: (Any) -> Unit,
    onDeleteClick: (Any) -> Unit,
    onItemMenuClick: (Any) -> Unit,
    onAddClicked: () -> Unit,
    onSaveToNewCollectionClick: () -> Unit,
    onSaveToExistingCollectionClick: () -> Unit,
    onStartMultipleSelectionClick: (Any) -> Unit,
    onSearchQuery: (String) -> Unit,
    onListMenuClick: () -> Unit,
    onMultiSelectOptionsClicked: (Any) -> Unit,
    onCloseSelectMultipleModeClick: () -> Unit,
    onSheetStateChange: (Any) -> Unit
) {
    // Starts true and is updated by onAtTopChanged on the outer column. While it is true,
    // isListAtTop is not consulted.
    val isAtTop = remember { mutableStateOf(true) }
    val reachedTop = if (isAtTop.value) true else isListAtTop(listState)
    // Empty or loading content never counts as fully expanded, so the search bar is not forced on
    // for those states.
    val isFullyExpanded = expandState == ExpandState.FULL && reachedTop && content is LoadedContent
    val isSearchFocused = remember { mutableStateOf(false) }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    // The query survives configuration changes through rememberSaveable, but focus does not. After
    // a restore with a non-empty query, the search is therefore still not idle.
    val isSearchIdle = !isSearchFocused.value && searchQuery.value.isEmpty()
    // Progress between the collapsed and the partially expanded sheet position
    val contentAlpha = rememberSheetOffset(sheetOffset, sheetHeights.collapsedOffset, sheetHeights.partialOffset)
    val contentAlphaValue = contentAlpha.value
    // Wraps the same number as a State for ScanListHeader. The remember key creates a new
    // derivedStateOf each time the alpha changes.
    val headerProgress = remember(contentAlphaValue) { derivedStateOf { contentAlphaValue } }
    // Progress between the partially and the fully expanded sheet position
    val expandProgress = rememberSheetOffset(sheetOffset, sheetHeights.partialOffset, sheetHeights.expandedOffset)
    // True only strictly between the partial and the expanded positions. At exactly 0 or 1 the
    // search bar is not tied to the list scroll position.
    val isExpanding = expandProgress.value != 0f && expandProgress.value != 1f
    // Full expansion or a focused field always shows the search. While dragging between partial
    // and full, it is shown only if the list is scrolled to the top. Otherwise it stays hidden.
    val showSearch = if (isFullyExpanded || isSearchFocused.value) {
        true
    } else if (isExpanding) {
        isListAtTop(listState)
    } else {
        false
    }
    // With the search hidden, progress is 0, so the bar is transparent and adds no list padding.
    // For the header: with progress 0.5 and a non-idle search, the alpha is 0.5. At 0.85, takeIf
    // returns null and the alpha becomes 0. An idle search keeps the alpha at 1 whatever the
    // progress.
    val searchProgress = if (showSearch) expandProgress.value else 0f
    // The header fades out while the search bar comes in and is gone past 80%
    val headerAlpha = if (isSearchIdle) 1f else (1 - searchProgress).takeIf { searchProgress <= 0.8f } ?: 0f
    Column {
        // Takes all height left above the multi-select header. Navigation bar padding is applied
        // only when no selection header is visible below it.
        Column(
            modifier = Modifier
                .weight(1f)
                .let { if (multiSelectHeader !is VisibleSelection) it.navigationBarsPadding() else it }
                .onAtTopChanged { isAtTop.value = it }
        ) {
            AnimatedContent(
                targetState = expandState,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) { state ->
                SheetDragHandle(state, onSheetStateChange)
            }
            // Once the alpha reaches 0, the header leaves the layout with a vertical shrink, so
            // the list below gains its height.
            AnimatedVisibility(
                visible = headerAlpha != 0f,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                ScanListHeader(header, onSelectPrice, headerAlpha, headerProgress)
            }
            Box(modifier = Modifier.weight(1f)) {
                // Holds the search bar height in pixels, reported by onGloballyPositioned. It is 0
                // until the bar's first layout.
                val searchBarHeight = remember { mutableIntStateOf(0) }
                val searchBarTopPadding = animateDpAsState(
                    if (isSearchIdle) Dimens.searchBarIdleOffset else Dimens.searchBarActiveOffset
                )
                // Pushes the list down by the search bar height scaled by the search progress. For
                // example, a 56dp bar at progress 0.5 gives a 28dp target, which is then animated.
                val listTopPadding = animateDpAsState(pxToDp(searchBarHeight.intValue) * searchProgress)
                // The list fades from alpha 0 at the collapsed offset to 1 at the partial offset.
                Box(
                    modifier = Modifier
                        .padding(top = listTopPadding.value)
                        .alpha(contentAlpha.value)
                ) {
                    when (content) {
                        EmptyContent -> ScanListEmpty(
                            Modifier
                                .padding(top = Spacing.medium)
                                .testTag(ScanListScreenTestTag.Text.EmptyItems)
                        )
                        // LoadingIndicator is DividerBox, renamed on import.
                        LoadingContent -> LoadingIndicator(
                            modifier = Modifier.testTag(ScanListScreenTestTag.Loading)
                        )
                        is LoadedContent -> {
                            val onLongClick: (Any) -> Unit = { onStartMultipleSelectionClick(it) }
                            // Multiple selection can only be started from the full sheet
                            val onItemLongClick = if (expandState == ExpandState.FULL) onLongClick else null
                            ScanListItems(
                                content,
                                multiSelectHeader,
                                expandState,
                                searchQuery.value,
                                listState,
                                onProductClick,
                                { onQuantityClick(it) },
                                { onProductQuantityActionClick(it) },
                                { onProductQuantityActionClick(it) },
                                { onDeleteClick(it) },
                                onItemMenuClick,
                                onItemLongClick,
                                Modifier.fillMaxSize()
                            )
                        }
                    }
                }
                // Drawn after the list in the same Box, so it layers over the list's top padding
                // area. Its measured height feeds searchBarHeight. The query is stored locally
                // before it is forwarded, and ScanListItems filters by this local copy.
                ScanListSearchBar(
                    isSearchFocused.value,
                    searchQuery.value,
                    searchProgress != 0f,
                    expandState == ExpandState.FULL,
                    multiSelectHeader is NoSelection,
                    { isSearchFocused.value = it },
                    { query: String ->
                        searchQuery.value = query
                        onSearchQuery(query)
                    },
                    onListMenuClick,
                    Modifier
                        .onGloballyPositioned { searchBarHeight.intValue = it.size.height }
                        .padding(top = searchBarTopPadding.value)
                        .alpha(searchProgress)
                        .padding(horizontal = Spacing.medium)
                )
            }
        }
        // Sits below the weighted column and slides in while a selection is visible.
        AnimatedVisibility(
            visible = multiSelectHeader is VisibleSelection,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            MultiSelectHeader(multiSelectHeader, onCloseSelectMultipleModeClick, onMultiSelectOptionsClicked)
        }
    }
    // Shown only when all four conditions hold. NoSaveButton is excluded here as well as in
    // SaveButtons.
    AnimatedVisibility(
        visible = expandState == ExpandState.FULL &&
            multiSelectHeader is NoSelection &&
            saveButtonState !is NoSaveButton &&
            content is LoadedContent,
        modifier = Modifier.align(Alignment.BottomEnd),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        SaveButtons(
            saveButtonState,
            onAddClicked,
            onSaveToNewCollectionClick,
            onSaveToExistingCollectionClick,
            Modifier
        )
    }
}

/**
 * Owns the sheet geometry and the local expand state, and wraps ScanListContent in the scaffold.
 * Offsets are measured from the top of this component, so a larger offset means a lower sheet.
 */
@Composable
internal fun ScanListBottomSheet(
    scanListBottomSheetState: SheetState,
    header: HeaderState,
    content: ItemsState,
    saveButtonState: SaveButtonState,
    transient: TransientState,
    multiSelectHeader: SelectionState,
    onProductClick: (Any) -> Unit,
    onProductQuantityActionClick: (Any) -> Unit,
    onQuantityClick: (Any) -> Unit,
    onDeleteClick: (Any) -> Unit,
    onStartMultipleSelectionClick: (Any) -> Unit,
    onAddClicked: () -> Unit,
    onSaveToNewCollectionClick: () -> Unit,
    onSaveToExistingCollectionClick: () -> Unit,
    onCloseSelectMultipleModeClick: () -> Unit,
    onSelectPrice: (Any) -> Unit,
    onMultiSelectOptionsClicked: (Any) -> Unit,
    onItemMenuClick: (Any) -> Unit,
    onListMenuClick: () -> Unit,
    onSearchQuery: (String) -> Unit,
    onFullSheetState: () -> Unit,
    onNonFullSheetState: () -> Unit,
    onSheetStateChange: (Any) -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val containerHeight = LocalWindowInfo.current.containerSize.height
    // Remembered without a key, so the drag state keeps the container height from the first
    // composition even if the window later resizes.
    val dragState = remember { createSheetDragState(containerHeight) }
    val listState = rememberLazyListState()
    // Stays 0 until the scaffold modifier reports its measured height.
    val screenHeight = remember { mutableFloatStateOf(0f) }
    val expandState = remember { mutableStateOf(scanListBottomSheetState.expandState) }
    // The collapsed offset is the height minus 68dp. For example, a 2000px height at density 2.625
    // gives 2000 - 178.5 = 1821.5. It is clamped at 0, so before measurement it is 0.
    val collapsedOffset = remember(screenHeight.floatValue) {
        mutableFloatStateOf((screenHeight.floatValue - with(density) { 68.dp.toPx() }).coerceAtLeast(0f))
    }
    val partialOffset = remember(screenHeight.floatValue) {
        // The partial offset is the height minus 160dp. With the same numbers it is 2000 - 420 =
        // 1580.
        mutableFloatStateOf((screenHeight.floatValue - with(density) { 160.dp.toPx() }).coerceAtLeast(0f))
    }
    val expandedOffset = remember { mutableFloatStateOf(0f) }
    // Rebuilt on every recomposition from the current offsets. The expanded offset is always 0,
    // the top of the component.
    val sheetHeights = SheetHeights(collapsedOffset.floatValue, partialOffset.floatValue, expandedOffset.floatValue)
    // Copies the expand state again whenever the parent passes a different SheetState object. The
    // scaffold reads the current value through the lambda below.
    LaunchedEffect(scanListBottomSheetState) {
        expandState.value = scanListBottomSheetState.expandState
    }
    ScanListBottomSheetScaffold(
        content is LoadedContent,
        transient,
        ScanListBottomSheetLayoutState(expandState.value, dragState, screenHeight.floatValue, sheetHeights),
        onFullSheetState,
        {
            // Leaving the full state also ends multi-select mode if a selection header is showing.
            onNonFullSheetState()
            if (multiSelectHeader is VisibleSelection) onCloseSelectMultipleModeClick()
        },
        onSheetStateChange,
        { expandState.value },
        modifier.onGloballyPositioned { screenHeight.floatValue = it.size.height.toFloat() },
        listState
    ) {
        ScanListContent(
            header,
            content,
            saveButtonState,
            multiSelectHeader,
            dragState.offset,
            sheetHeights,
            expandState.value,
            listState,
            onSelectPrice,
            onProductClick,
            onQuantityClick,
            onProductQuantityActionClick,
            onDeleteClick,
            onItemMenuClick,
            onAddClicked,
            onSaveToNewCollectionClick,
            onSaveToExistingCollectionClick,
            onStartMultipleSelectionClick,
            onSearchQuery,
            onListMenuClick,
            onMultiSelectOptionsClicked,
            onCloseSelectMultipleModeClick,
            onSheetStateChange
        )
    }
}

@Composable
internal fun SaveButtons(
    option: SaveButtonState,
    onAddClicked: () -> Unit,
    onSaveToNewCollectionClick: () -> Unit,
    onSaveToExistingCollectionClick: () -> Unit,
    modifier: Modifier
) {
    // ActionButton applies this padding through its modifier. ExpandableFab receives it as a
    // separate argument.
    val buttonPadding = PaddingValues(end = Spacing.medium, bottom = Spacing.large)
    when (option) {
        NoSaveButton -> Unit
        is SaveToCollectionOption -> ActionButton(
            R.drawable.ic_plus,
            onAddClicked,
            modifier.padding(buttonPadding).sizeIn(minWidth = 88.dp),
            option.isEnabled,
            ScanListScreenTestTag.Button.Add
        )
        is SavePickerOption -> {
            // Built once while this branch stays in composition. The order is the new-collection
            // action first, then the existing-collection action.
            val actions = remember {
                persistentListOf(
                    FabAction(
                        R.drawable.ic_collections,
                        onSaveToNewCollectionClick,
                        ScanListScreenTestTag.Button.SaveToNewCollection
                    ),
                    FabAction(
                        R.drawable.ic_save,
                        onSaveToExistingCollectionClick,
                        ScanListScreenTestTag.Button.SaveToExistingCollection
                    )
                )
            }
            // Uses the same plus icon, 88dp width and Add test tag as the single add button, so
            // both options look and test alike.
            ExpandableFab(
                actions,
                modifier,
                option.isEnabled,
                buttonPadding,
                R.drawable.ic_plus,
                false,
                88.dp,
                testTag = ScanListScreenTestTag.Button.Add
            )
        }
    }
}

// Progress (0..1) of the sheet offset [value] moving from [drag] towards [bias].
@Composable
internal fun rememberSheetOffset(
    value: Float,
    drag: Float,
    bias: Float
): State<Float> = remember(value, bias, drag) {
    // The result is the fraction of the distance from drag to bias that value has covered, clamped
    // to 0..1. For example, value 1700, drag 1821.5 and bias 1580 give 121.5 / 241.5 ≈ 0.50. Any
    // value at or beyond drag gives 0, and any value past bias gives 1.
    derivedStateOf { ((drag - value) / (drag - bias)).coerceIn(0f, 1f) }
}
