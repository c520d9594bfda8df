/*
 * Builds the main screen's tab navigation: a pager of child pages above a divider and a row of
 * selectable icon-and-label tabs. MainTabRow subscribes to the component's pages state, turns the
 * page configurations into the tab list, and hands the selected index to TabContentPanel, which
 * lays out one TabItem per tab. Tab clicks go to component.selectPage, and the pager neither
 * scrolls by touch nor reports selections, so page changes come only from the component. Each
 * MainTab has a remembered FocusRequester on its page, and pressing up in the tab row moves focus
 * to the page being shown. TabBar separately fades a card in while the SCAN tab is selected.
 */
package com.lannotec.lannotec.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.pages.ChildPages
import com.arkivanov.decompose.extensions.compose.pages.PagesScrollAnimation
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.pages.ChildPages
import app.home.tabs.IconLabelMeasurePolicy
import app.home.tabs.MainTabsComponent
import app.home.tabs.ScanDestination
import com.lannotec.lannotec.core.testTag
import app.theme.Dimens
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import app.theme.LocalThemeColors
import ui.typography.BodyTextStyles

@Composable
fun TabContentPanel(
    tabs: ImmutableList<MainTab>,
    index: Int,
    onTabSelected: (MainTab) -> Unit,
    modifier: Modifier,
) {
    Surface(
        modifier = modifier,
        color = LocalThemeColors.current.colorBgPrimary,
    ) {
        Row {
            // Selection is by position: with index 1, only the second tab is drawn as selected.
            // Each tab gets weight 1f, so the tabs share the row width equally.
            tabs.forEachIndexed { tabIndex, tab ->
                TabItem(
                    tab = tab,
                    selected = tabIndex == index,
                    selectedIcon = tab.selectedIcon,
                    unselectedIcon = tab.unselectedIcon,
                    label = tab.label,
                    onClick = onTabSelected,
                    modifier = Modifier.weight(1f).testTag(MainTestTag.Tab(tab)),
                )
            }
        }
    }
}

/**
 * The index parameter is a string resource id, not a position.
 */
@Composable
fun TabLabel(
    index: Int,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The "label" layoutId, alongside the "icon" id in TabItem, lets the Layout's measure policy
    // tell the two children apart.
    Text(
        text = stringResource(index),
        modifier = modifier
            .padding(top = Dimens.spaceMedium)
            .layoutId("label"),
        color = color,
        textAlign = TextAlign.Center,
        style = BodyTextStyles.bodyMedium,
    )
}

@OptIn(ExperimentalDecomposeApi::class)
@Composable
fun MainTabRow(component: MainTabsComponent, modifier: Modifier = Modifier) {
    val pages by component.pages.subscribeAsState()
    // The tabs keep the same order as pages.items, so pages.selectedIndex can be used directly as
    // the selected position in this list.
    val tabs = pages.items.map { it.configuration }.toImmutableList()
    val focusRequesters = remember {
        // Remembered so each page keeps the same FocusRequester across recompositions. The map
        // holds every MainTab entry, so the getValue lookups below cannot miss.
        MainTab.entries.associateWith { FocusRequester() }.toImmutableMap()
    }
    // Set by the pager to the focus requester of the page currently shown
    var pageFocusRequester: FocusRequester? = null
    val tabRowFocusRequester = remember { FocusRequester() }

    Column(modifier = modifier) {
        // onPageSelected is a no-op and swiping is disabled, so the pager never changes the
        // selection itself.
        ChildPages(
            pages = pages,
            onPageSelected = {},
            modifier = Modifier.weight(1f),
            scrollAnimation = PagesScrollAnimation.Disabled,
            pager = { pagerModifier, state, key, pageContent ->
                pageFocusRequester = focusRequesters[tabs[state.currentPage]]
                HorizontalPager(
                    state = state,
                    modifier = pagerModifier,
                    userScrollEnabled = false,
                    key = key,
                    pageContent = pageContent,
                )
            },
            pageContent = { index, page ->
                MainPageContent(
                    page = page,
                    component = component,
                    modifier = Modifier.focusRequester(
                        focusRequesters.getValue(pages.items[index].configuration)
                    ),
                )
            },
        )
        // A 1.dp divider between the pages and the tab row.
        HorizontalDivider(
            thickness = 1.dp,
            color = LocalThemeColors.current.colorDivider,
        )
        // Copied into a val so the key handler captures the requester the pager lambda stored
        // during this composition.
        val currentPageFocusRequester = pageFocusRequester
        TabContentPanel(
            tabs = tabs,
            index = pages.selectedIndex,
            onTabSelected = component::selectPage,
            modifier = Modifier
                .focusRequester(tabRowFocusRequester)
                .onKeyEvent { event ->
                    // Moves focus from the tab row up into the shown page
                    if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp) {
                        // Up presses are consumed even when no page requester was set; in that
                        // case nothing gains focus.
                        currentPageFocusRequester?.requestFocus()
                        true
                    } else {
                        // Other keys and key-up events are not consumed and pass on to the rest of
                        // the focus and key handling.
                        false
                    }
                },
        )
    }
}

/**
 * selectedIcon, unselectedIcon and label are resource ids. The icon swaps immediately on
 * selection, while its tint and the label colour animate.
 */
@Composable
fun TabItem(
    tab: MainTab,
    selected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int,
    label: Int,
    onClick: (MainTab) -> Unit,
    modifier: Modifier,
) {
    val colors = LocalThemeColors.current
    // One animated colour drives both the icon tint and the label, so they fade together between
    // the unselected and selected colours.
    val color by animateColorAsState(
        if (selected) colors.colorTabSelected else colors.colorTabUnselected
    )
    // Remembered so the ripple's interaction state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // A single policy instance is used for every tab, and it sizes and places the icon and label
    // children.
    val measurePolicy = remember { IconLabelMeasurePolicy }
    Layout(
        content = {
            Icon(
                painter = painterResource(if (selected) selectedIcon else unselectedIcon),
                contentDescription = null,
                modifier = Modifier.layoutId("icon"),
                tint = color,
            )
            TabLabel(index = label, color = color)
        },
        modifier = modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = 36.dp),
            onClick = { onClick(tab) },
        ),
        measurePolicy = measurePolicy,
    )
}

/**
 * Shows the entry card only while the SCAN tab is the selected page, fading it in and out.
 */
@Composable
internal fun TabBar(
    items: ChildPages<MainTab, *>,
    entry: ScanDestination,
) {
    Column {
        // indexOfFirst returns -1 when no page has the SCAN configuration.
        val isSelected = items.selectedIndex ==
                items.items.indexOfFirst { it.configuration == MainTab.SCAN }

        AnimatedVisibility(
            visible = isSelected,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CardComponent(tabs = entry)
        }
    }
}
