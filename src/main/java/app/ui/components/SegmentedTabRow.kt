/*
 * Wraps Material 3's TabRow and ScrollableTabRow so that both get a transparent container, no
 * divider and the same indicator at one selected index. The row attaches no click handling, so
 * tabContent and the caller must handle switching tabs.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList

/**
 * A row of tabs, one per item, drawn by [tabContent], with an indicator under [selectedItem].
 * With [scrollable] the row scrolls when the tabs do not fit.
 */
@Composable
fun <T> SegmentedTabRow(
    items: ImmutableList<T>,
    selectedItem: T,
    tabContent: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    indicatorColor: Color,
    indicatorPadding: Dp,
) {
    // indexOf gives -1 when the item is not in the list, and that becomes 0, which marks the first
    // tab. With items A, B, C and D selected, the index is 0. With duplicates, the first match
    // wins.
    val selectedIndex = items.indexOf(selectedItem).coerceAtLeast(0)
    val indicator = @Composable { positions: List<TabPosition> ->
        if (selectedIndex < positions.size) {
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(positions[selectedIndex]).padding(horizontal = indicatorPadding),
                color = indicatorColor,
            )
        }
    }
    val tabs = @Composable {
        items.forEach { item ->
            Box(contentAlignment = Alignment.Center) { tabContent(item) }
        }
    }
    if (scrollable) {
        ScrollableTabRow(selectedIndex, modifier, containerColor = Color.Transparent, indicator = indicator, divider = {}, tabs = tabs)
    } else {
        TabRow(selectedIndex, modifier, containerColor = Color.Transparent, indicator = indicator, divider = {}, tabs = tabs)
    }
}
