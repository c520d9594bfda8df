/*
 * Draws one entry of a collection picker, with the layout chosen by the integer kind. Kind 0
 * treats the item as a collection tab and shows a filter chip with its count and tab test tag. Any
 * other kind treats the item as a game category and shows a clickable text label. The caller must
 * pair each kind with a matching item type, otherwise the cast fails at runtime. In both branches
 * onSelect is wrapped in a remembered lambda, so the click handler stays the same object across
 * recompositions until onSelect or the item changes.
 */
package app.collection.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerTestTag
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import app.collections4.CollectionTab
import app.collection.tabs.CollectionTabType
import game.category.GameCategory
import app.ui.chips.FilterChip
import app.theme.Dimens
import app.ui.modifier.clickableItem
import ui.typography.BodyTextStyles

class PickerRow<T>(
    val kind: Int,
    val onSelect: (T) -> Unit,
) {
    /**
     * selected is only used by the chip branch and color only by the category branch, so each
     * branch ignores one of them.
     */
    @Composable
    fun Content(item: T, selected: Boolean, color: Color) {
        when (kind) {
            // Kind 0 renders a lists/decks tab chip; any other kind renders a game category label
            0 -> {
                val tab = item as CollectionTab
                val label = tab.title
                val count = tab.count
                // Because this when is an expression, it must cover every tab type. Adding a new
                // type will not compile until it gets a test tag here.
                val tag: TestTag = when (tab.type) {
                    CollectionTabType.Lists -> CollectionPickerTestTag.Tab.Lists
                    CollectionTabType.Decks -> CollectionPickerTestTag.Tab.Decks
                }
                val onClick = remember(onSelect, tab) { { onSelect(item) } }
                FilterChip(
                    text = label,
                    selected = selected,
                    onClick = onClick,
                    modifier = Modifier.testTag(tag),
                    count = count,
                )
            }
            else -> {
                val category = item as GameCategory
                // The category label is formatted into a longer phrase that serves only as the
                // accessibility description. Sighted users see just the plain label built on the
                // next line.
                val fullText = stringResource(R.string.activate_routing_name, stringResource(category.labelRes))
                val content = stringResource(category.labelRes)
                val onClick = remember(onSelect, category) { { onSelect(item) } }
                val clickable = Modifier
                    .clickableItem(onClick = onClick)
                    .semantics { contentDescription = fullText }
                // Padding is chained after clickableItem, so the padded area also responds to
                // taps.
                Text(
                    text = content,
                    modifier = clickable.padding(
                        horizontal = Dimens.textHorizontalPadding,
                        vertical = Dimens.textSpacing,
                    ),
                    color = color,
                    style = BodyTextStyles.regular,
                )
            }
        }
    }
}
