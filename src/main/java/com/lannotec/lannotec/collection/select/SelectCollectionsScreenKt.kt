/*
 * Renders a screen for choosing collections. SelectCollectionsScreen collects five states from the
 * component and passes them, with the component's callbacks, to a layout that keeps only the
 * search text, the search-active flag and the open sort sheet as remembered local state. User
 * input goes back only through the callbacks: typed text to onSearchQuery, a chosen sort to
 * onSortChange, a tapped collection to onCollectionClick and the button to onSave. The area below
 * the search bar is picked by the collections state (loading, error, empty or a loaded grid), and
 * the save button, snackbar and a full-screen progress overlay are layered over it from the other
 * states.
 */
package com.lannotec.lannotec.collection.select

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lannotec.lannotec.collection.source.CollectionId
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.domain.CollectionsSort
import app.ui.compose.DividerBox as LoadingIndicator
import components.PrimaryButton
import modifiers.overlayScrim
import app.theme.screenContentPadding
import selection.CollectionsEmpty
import selection.CollectionsError
import selection.CollectionsLoaded
import selection.CollectionsLoading
import selection.CollectionsState
import selection.SaveButtonState
import selection.SelectCollectionsComponent
import selection.SnackbarState
import selection.SnackbarVisible
import selection.SortSheet
import selection.SortState
import app.collection.select.TransientState
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.Spacing
import app.theme.TextColors
import widgets.AppSnackbar
import widgets.SearchAndSortBar
import widgets.SortBottomSheet

@Composable
fun SelectCollectionsScreen(
    component: SelectCollectionsComponent,
    modifier: Modifier = Modifier,
) {
    // Each collectAsState call is its own subscription, so a change in any one of these states
    // recomposes the screen with the new value while the other four keep their current values.
    val selectItem by component.stateOf(SnackbarState::class).collectAsState()
    val sortAction by component.stateOf(SortState::class).collectAsState()
    val actionItem by component.stateOf(CollectionsState::class).collectAsState()
    val transientState by component.stateOf(TransientState::class).collectAsState()
    val ctaState by component.stateOf(SaveButtonState::class).collectAsState()

    Box(modifier = modifier) {
        SelectCollectionsLayout(
            selectItem = selectItem,
            sortAction = sortAction,
            actionItem = actionItem,
            transientState = transientState,
            ctaState = ctaState,
            onSearchQuery = component::onSearchQuery,
            onSortChange = component::onSortChange,
            onCollectionClick = component::onCollectionClick,
            onSave = component::onSaveClick,
        )
    }
}

@Composable
fun SelectCollectionsLayout(
    selectItem: SnackbarState,
    sortAction: SortState,
    actionItem: CollectionsState,
    transientState: TransientState,
    ctaState: SaveButtonState,
    onSearchQuery: (String) -> Unit,
    onSortChange: (CollectionsSort) -> Unit,
    onCollectionClick: (CollectionId) -> Unit,
    onSave: () -> Unit,
) {
    // Sort sheet currently shown, or null while it is closed
    var sortSheet by remember { mutableStateOf<SortSheet?>(null) }
    // The query lives only in this composition, so the field shows text held here rather than text
    // read back from the component; plain remember means it resets if the layout leaves the
    // composition.
    var query by remember { mutableStateOf("") }
    var isSearchActive by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.background(AppColors.background, RectangleShape),
    ) {
        Column(
            modifier = Modifier.screenContentPadding(),
        ) {
            // Header is hidden while the search field is active
            FilterToggle(
                enabled = isSearchActive,
                modifier = Modifier.fillMaxWidth()
            )

            // Arguments are positional: the lambdas store and forward the typed text, open a sheet
            // built from the current sortAction, and record whether the search field is active.
            SearchAndSortBar(
                query,
                isSearchActive,
                { newQuery ->
                    query = newQuery
                    // Every edit is forwarded as well as stored, so the component receives each
                    // intermediate query, including the empty string after the field is cleared.
                    onSearchQuery(newQuery)
                },
                { sortSheet = SortSheet(sortAction) },
                { active -> isSearchActive = active },
                SelectCollectionsTestTag.Input.Search,
                SelectCollectionsTestTag.Button.Sort,
                Modifier.padding(horizontal = Spacing.medium),
            )

            HorizontalDivider(
                modifier = Modifier.padding(top = Spacing.medium),
                color = AppColors.divider
            )

            // weight(1f) gives this content all the Column height left after the header, search
            // bar, divider and, when shown, the snackbar.
            StateContent(
                activeStateName = actionItem,
                selectItem = selectItem,
                onStateNameClick = onCollectionClick,
                ctaState = ctaState,
                onSave = onSave,
                modifier = Modifier.weight(1f)
            )

            // The type check smart-casts selectItem so its message can be read; any other snackbar
            // state draws nothing here.
            if (selectItem is SnackbarVisible) {
                AppSnackbar(selectItem.message)
            }
        }

        // Drawn after the Column inside the same Box, the overlay fills and covers the whole
        // screen content while transientState reports progress.
        if (transientState.isInProgress) {
            LoadingIndicator(
                Modifier
                    .testTag(SelectCollectionsTestTag.TransientIndicator)
                    .fillMaxSize()
                    .overlayScrim()
            )
        }

        // The sheet holds the sortAction captured when the sort button was pressed, so a later
        // change to sortAction does not alter the options of a sheet that is already open.
        sortSheet?.let { sheet ->
            SortBottomSheet(
                sheet.sortState.options,
                { sort ->
                    onSortChange(sort)
                    // Clearing the sheet after onSortChange closes it; the dismiss lambda below
                    // also closes it but leaves the sort unchanged.
                    sortSheet = null
                },
                { sortSheet = null },
                null,
            )
        }
    }
}

/**
 * The header is shown only when enabled is false, and the parent passes isSearchActive as enabled;
 * the status-bar and bottom padding on the Column remain applied whether or not the header is
 * visible.
 */
@Composable
fun FilterToggle(
    enabled: Boolean,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .statusBarsPadding()
            .padding(bottom = Spacing.small),
    ) {
        AnimatedVisibility(visible = !enabled) {
            SelectCollectionsHeader()
        }
    }
}

@Composable
fun StateContent(
    activeStateName: CollectionsState,
    selectItem: SnackbarState,
    onStateNameClick: (CollectionId) -> Unit,
    ctaState: SaveButtonState,
    onSave: () -> Unit,
    modifier: Modifier,
) {
    // The error and empty states share this modifier so their centred content can scroll when it
    // is taller than the space given; the loading and loaded branches do not use it, since the
    // grid scrolls on its own.
    val scrollModifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())

    Box(modifier = modifier.fillMaxWidth()) {
        // There is one branch per collections state, and only CollectionsLoaded carries data,
        // which is handed to the grid.
        when (activeStateName) {
            CollectionsLoading -> {
                LoadingIndicator(
                    Modifier
                        .testTag(SelectCollectionsTestTag.Loading)
                        .align(Alignment.Center)
                )
            }

            CollectionsError -> {
                ErrorState(modifier = scrollModifier)
            }

            CollectionsEmpty -> {
                EmptyState(
                    message = stringResource(2131755839),
                    modifier = scrollModifier
                )
            }

            is CollectionsLoaded -> {
                CollectionList(
                    collections = activeStateName,
                    onStateNameClick = onStateNameClick,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        // The button is drawn after the content in the same Box, so it floats over the bottom-end
        // corner of whichever state is showing, and it is enabled or disabled by ctaState alone.
        val buttonModifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = Spacing.medium, bottom = Spacing.medium)
        // The snackbar already sits above the navigation bar, so the inset is only applied without it
        PrimaryButton(
            2131755838,
            onSave,
            if (selectItem !is SnackbarVisible) buttonModifier.navigationBarsPadding() else buttonModifier,
            ctaState.isEnabled,
            SelectCollectionsTestTag.Button.Save,
        )
    }
}

@Composable
fun CollectionList(
    collections: CollectionsLoaded,
    onStateNameClick: (CollectionId) -> Unit,
    modifier: Modifier,
) {
    // Two fixed columns; the cells come from selectableCollections, called in the grid's scope
    // with the loaded state and the click callback, and the Spacing.huge bottom content padding
    // adds scroll room below the last row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.padding(horizontal = Spacing.small),
        contentPadding = PaddingValues(top = Spacing.small, bottom = Spacing.huge),
    ) {
        selectableCollections(collections, onStateNameClick)
    }
}

@Composable
fun EmptyState(
    message: String,
    modifier: Modifier,
) {
    // This padding comes after the fillMaxSize and verticalScroll in the incoming modifier, so it
    // insets the image and message inside the scrolling area rather than around it.
    Box(
        modifier = modifier.padding(Spacing.extraLarge),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it and only the message text is read.
            Image(
                painter = painterResource(2131165316),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(Spacing.large))
            Text(
                text = message,
                modifier = Modifier
                    .testTag(SelectCollectionsTestTag.Text.Empty)
                    .fillMaxWidth(),
                color = TextColors.primary,
                textAlign = TextAlign.Center,
                style = AppTypography.body
            )
        }
    }
}

@Composable
fun ErrorState(
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Unlike EmptyState, the padding sits on the Text rather than the Box, which still leaves
        // the message inset and centred within the scrollable area.
        Text(
            text = stringResource(2131755840),
            modifier = Modifier
                .testTag(SelectCollectionsTestTag.Text.Error)
                .fillMaxWidth()
                .padding(Spacing.extraLarge),
            color = TextColors.error,
            textAlign = TextAlign.Center,
            style = AppTypography.body
        )
    }
}
