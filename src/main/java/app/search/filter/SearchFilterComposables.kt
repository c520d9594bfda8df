/*
 * Builds the bottom sheet in which a user picks a game category and then a set, type and format
 * for a scanned entry, plus a helper that reports filter changes to analytics.
 * renderGameSearchDialog derives the option lists from the loading state and holds the chosen
 * game, set, type and format as local state. It passes them through renderFilterPanel to the chip
 * row of renderSelectedFilter and the three dropdowns of renderFilterSections, which report picks
 * back through callbacks. The action button at the bottom saves the four choices only when all of
 * them are present. renderLoadingState and publishFilterChange stand alone and are not called by
 * the other functions here.
 */
package app.search.filter

import analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.FilterType
import analytics.events2.PreviousValueSlot
import analytics.events2.Property
import analytics.events2.SelectedValue2
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.collection3.EntryFormat
import app.collection3.EntryOptions
import app.collection3.EntrySet
import app.collection3.EntryType
import app.collection3.ProductVariants
import app.design.tcgClickable
import app.theme.tcgColors
import game.category.GameCategory
import app.theme.Dimens
import ui.typography.AppTextStyles
import ui.typography.BodyTextStyles
import app.ui.compose.ClickableActionRow
import app.ui.compose.ConfiguredTextField
import app.ui.sheet.BottomSheetDialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Shows a caption over a wrapping row of chips, one per entry of availableFilters, with the chip
 * equal to filterType drawn as selected. Tapping the selected chip passes its category to
 * onAddFilter, and tapping any other chip passes it to onRemoveFilter. With an empty list only the
 * caption appears, and if filterType is not in the list, no chip is selected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderSelectedFilter(
    filterType: GameCategory,
    availableFilters: ImmutableList<GameCategory>,
    onRemoveFilter: (GameCategory) -> Unit,
    onAddFilter: (GameCategory) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = tcgColors()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(2131755237),
            color = colors.colorTextSecondary,
            style = AppTextStyles.caption
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            availableFilters.forEach { category ->
                FilterChip(
                    selected = category == filterType,
                    onClick = {
                        if (category == filterType) onAddFilter(category) else onRemoveFilter(category)
                    },
                    label = { Text(text = category.name) }
                )
            }
        }
    }
}

/**
 * Renders the primary action row with content padding on the sides and top and the smaller section
 * spacing below. requireLabels is forwarded as enabled, so the caller decides when the row can be
 * clicked.
 */
@Composable
fun renderActionButton(
    onScanClick: () -> Unit,
    modifier: Modifier,
    requireLabels: Boolean
) {
    ClickableActionRow(
        onClick = onScanClick,
        modifier = modifier
            .padding(horizontal = Dimens.contentPadding)
            .padding(top = Dimens.contentPadding)
            .padding(bottom = Dimens.sectionSpacing),
        label = stringResource(2131755239),
        enabled = requireLabels
    )
}

/**
 * Owns the local selection state of the sheet. The set, type and format choices are rebuilt
 * whenever the option lists change, so picks made before a reload are replaced by the saved
 * selection or by the first entry. The game choice is rebuilt whenever content changes.
 * isItemMenuOpen drives isExpanded of the sheet: it becomes true once a complete choice is saved
 * and false again on dismiss.
 */
@Composable
fun renderGameSearchDialog(
    content: ScanEntryState,
    recentGameCategories: ImmutableList<GameCategory>,
    onPreviewGameSelected: (GameCategory) -> Unit,
    onSaveEntryOptions: (GameCategory, EntryOptions) -> Unit,
    onCloseClick: () -> Unit,
    onSearchScanCategoryClick: (GameCategory) -> Unit,
    modifier: Modifier = Modifier
) {
    // Falls back to empty option lists until the options have been loaded
    val entryOptions = remember(content) {
        // Content that is loading, options that are loading and options that failed all yield the
        // same empty ProductVariants, so every dropdown has no options and the action stays
        // disabled.
        when (content) {
            is ScanEntryLoading -> ProductVariants(null, persistentListOf(), persistentListOf(), persistentListOf())
            is ScanEntryLoaded -> when (val optionsState = content.optionsState) {
                is EntryOptionsLoaded -> optionsState.options
                EntryOptionsLoading, EntryOptionsFailed ->
                    ProductVariants(null, persistentListOf(), persistentListOf(), persistentListOf())
            }
        }
    }
    val selectedGame = remember(content) {
        // Only loaded content carries a game, so while loading the game is null, which hides the
        // chip row and keeps the action disabled.
        mutableStateOf(if (content is ScanEntryLoaded) content.game else null)
    }
    // Preselects the saved option, or the first available one
    val selectedType = remember(entryOptions) {
        // Example: with no saved selection and types [A, B], the state starts as A; with an empty
        // types list it starts as null.
        mutableStateOf(entryOptions.selection?.typeName ?: entryOptions.types.firstOrNull())
    }
    val selectedFormat = remember(entryOptions) {
        mutableStateOf(entryOptions.selection?.format ?: entryOptions.formats.firstOrNull())
    }
    val selectedSet = remember(entryOptions) {
        mutableStateOf(entryOptions.selection?.setName ?: entryOptions.sets.firstOrNull())
    }
    // Not keyed, so this flag survives changes of content and options for as long as the dialog
    // stays in composition.
    val isItemMenuOpen = remember { mutableStateOf(false) }

    val menuTitle = stringResource(2131755792)
    // onDismiss only clears isItemMenuOpen, while onCloseClick goes straight to the caller.
    BottomSheetDialog(
        title = menuTitle,
        onCloseClick = onCloseClick,
        onDismiss = { isItemMenuOpen.value = false },
        modifier = modifier.animateContentSize(),
        isExpanded = isItemMenuOpen.value,
        content = {
            renderFilterPanel(
                availableFilters = recentGameCategories,
                filterTypes = selectedGame.value,
                onApplyFilter = onPreviewGameSelected,
                onRemoveFilter = onSearchScanCategoryClick,
                activeFilters = entryOptions,
                selectedSets = selectedSet.value,
                selectedTypes = selectedType.value,
                selectedFormats = selectedFormat.value,
                onVariantSelected = { selectedSet.value = it },
                onTypeSelected = { selectedType.value = it },
                onFormatSelected = { selectedFormat.value = it },
                modifier = Modifier
            )
            val game = selectedGame.value
            val set = selectedSet.value
            val type = selectedType.value
            val format = selectedFormat.value
            renderActionButton(
                onScanClick = {
                    if (game != null && set != null && type != null && format != null) {
                        // The click handler and the enabled flag repeat the same four null checks,
                        // so no save is issued with a missing part. game, set, type and format are
                        // read from state during composition and captured by this lambda, so a
                        // click uses the values from the latest recomposition. The sheet is marked
                        // expanded before onSaveEntryOptions runs.
                        isItemMenuOpen.value = true
                        onSaveEntryOptions(game, EntryOptions(set, type, format))
                    }
                },
                modifier = Modifier,
                requireLabels = game != null && set != null && type != null && format != null
            )
        }
    )
}

/**
 * Lays out the chip row and the three dropdowns in one padded column that scrolls vertically and
 * animates size changes, such as the chip row appearing once a game is chosen. It adds no state of
 * its own, and every value and callback passes straight through.
 */
@Composable
fun renderFilterPanel(
    availableFilters: ImmutableList<GameCategory>,
    filterTypes: GameCategory?,
    onApplyFilter: (GameCategory) -> Unit,
    onRemoveFilter: (GameCategory) -> Unit,
    activeFilters: ProductVariants,
    selectedSets: EntrySet?,
    selectedTypes: EntryType?,
    selectedFormats: EntryFormat?,
    onVariantSelected: (EntrySet) -> Unit,
    onTypeSelected: (EntryType) -> Unit,
    onFormatSelected: (EntryFormat) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.verticalPadding)
            .verticalScroll(rememberScrollState())
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // The chip row needs a current game to mark as selected, so it is left out entirely while
        // filterTypes is null.
        if (filterTypes != null) {
            // Callbacks are passed crosswise: onApplyFilter becomes onRemoveFilter and
            // onRemoveFilter becomes onAddFilter. As a result, a tap on an unselected chip reaches
            // onApplyFilter and a tap on the selected chip reaches onRemoveFilter.
            renderSelectedFilter(
                filterType = filterTypes,
                availableFilters = availableFilters,
                onRemoveFilter = onApplyFilter,
                onAddFilter = onRemoveFilter,
                modifier = Modifier
            )
        }

        // The dropdowns are shown whether or not a game is chosen.
        renderFilterSections(
            variants = activeFilters,
            selectedSets = selectedSets,
            selectedTypes = selectedTypes,
            selectedFormats = selectedFormats,
            onVariantSelected = onVariantSelected,
            onTypeSelected = onTypeSelected,
            onFormatSelected = onFormatSelected
        )
    }
}

/**
 * Draws a pill-shaped, bordered row with a text label and a trailing icon, and forwards clicks to
 * onClick. Clipping to CircleShape comes before the border, padding and click handling, so what
 * those later modifiers draw is cut to the pill outline.
 */
@Composable
internal fun renderLoadingState(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = tcgColors()
    Row(
        modifier = modifier
            .clip(CircleShape)
            .border(Dimens.borderWidth, colors.colorBorder, CircleShape)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.sectionSpacing)
            .tcgClickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(2131755240),
            color = colors.colorTextPrimary,
            style = BodyTextStyles.bodyMedium
        )
        Icon(
            painter = painterResource(2131165326),
            contentDescription = null,
            tint = colors.colorIconPrimary
        )
    }
}

/**
 * Renders three dropdowns, for set, type and format, each fed with the plain string values of the
 * matching list in variants. Each mapped string list is remembered against its source list, so it
 * is rebuilt only when that list changes. Each onValueChange compares the picked string with the
 * current selection and calls back only on a change, wrapping the string again in EntrySet,
 * EntryType or EntryFormat. For example, picking the set that is already selected does nothing.
 */
@Composable
fun renderFilterSections(
    variants: ProductVariants,
    selectedSets: EntrySet?,
    selectedTypes: EntryType?,
    selectedFormats: EntryFormat?,
    onVariantSelected: (EntrySet) -> Unit,
    onTypeSelected: (EntryType) -> Unit,
    onFormatSelected: (EntryFormat) -> Unit
) {
    val colors = tcgColors()
    // Set options use the primary text colour, type options leave colour unspecified and format
    // options use the secondary text colour. In every dropdown each option string serves as its
    // own key.
    ConfiguredTextField(
        label = stringResource(2131755241),
        options = remember(variants.sets) { variants.sets.map { it.value }.toImmutableList() },
        selectedOption = selectedSets?.value,
        placeholder = stringResource(2131755906),
        onValueChange = { if (it != selectedSets?.value) onVariantSelected(EntrySet(it)) },
        optionColor = { colors.colorTextPrimary },
        optionKey = { it }
    )
    ConfiguredTextField(
        label = stringResource(2131755236),
        options = remember(variants.types) { variants.types.map { it.value }.toImmutableList() },
        selectedOption = selectedTypes?.value,
        placeholder = stringResource(2131755904),
        onValueChange = { if (it != selectedTypes?.value) onTypeSelected(EntryType(it)) },
        optionColor = { Color.Unspecified },
        optionKey = { it }
    )
    ConfiguredTextField(
        label = stringResource(2131755238),
        options = remember(variants.formats) { variants.formats.map { it.value }.toImmutableList() },
        selectedOption = selectedFormats?.value,
        placeholder = stringResource(2131755905),
        onValueChange = { if (it != selectedFormats?.value) onFormatSelected(EntryFormat(it)) },
        optionColor = { colors.colorTextSecondary },
        optionKey = { it }
    )
}

/**
 * Sends one FILTER_CHANGE event through the shared tracker in AnalyticsTrackerHolder. The filter
 * type, previous value and selected value go in as three properties, in that order.
 */
fun publishFilterChange(
    filterType: String,
    previousValue: String,
    selectedValue: String
) {
    AnalyticsTrackerHolder.Instance.track(
        AnalyticsEvent.FILTER_CHANGE,
        listOf<Property>(
            FilterType(filterType),
            PreviousValueSlot(previousValue),
            SelectedValue2(selectedValue)
        )
    )
}
