/*
 * Renders one GameCategoryComposable chip per item inside a FlowRow and drives the Composer by
 * hand. Each item is composed in a movable group keyed by the item itself, so a reordered list
 * moves per-item state along with the item rather than leaving it at the old position. Each click
 * lambda is cached in the composer's remembered slot and rebuilt only when onItemClick or the item
 * changes. A chip is selected when its item equals selectedItem, so a null selectedItem marks no
 * chip unless the list itself holds null.
 */
package app.collection5

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import kotlinx.collections.immutable.ImmutableList

/**
 * FlowRow content: one selectable chip per item, each in a group keyed by the item.
 */
class FlowRowItemContent<T>(
    private val items: ImmutableList<T>,
    private val itemContentProvider: (T, Composer, Int) -> String,
    private val itemContentFlags: Int,
    private val selectedItem: T?,
    private val prefetch: Boolean,
    private val onItemClick: (T) -> Unit,
    private val tagProvider: (T) -> TestTag?
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(flowRowScope: FlowRowScope, composer: Composer, flags: Int) {
        // When the flags allow skipping, the whole body is bypassed and the earlier output is
        // kept.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            for (currentItem in items) {
                // The item is the group key, so a chip's remembered click lambda follows its item
                // when the list order changes.
                composer.startMovableGroup(193890700, currentItem)
                val label = itemContentProvider(currentItem, composer, itemContentFlags shr 3 and 8)
                // Selection uses equals, not identity.
                val selected = selectedItem == currentItem
                val invalid = composer.changed(onItemClick) or composer.changedInstance(currentItem)
                // Reads this group's remembered slot, which holds Composer.Empty on first
                // composition.
                var onClick = composer.rememberedValue()
                // A new lambda is stored when nothing is cached yet or when the callback or the
                // item has changed, so the chip never calls a stale onItemClick.
                if (invalid || onClick == Composer.Empty) {
                    onClick = { onItemClick(currentItem) }
                    composer.updateRememberedValue(onClick)
                }
                // tagProvider may return null, and optionalTestTag receives that value as it is.
                val tag = tagProvider(currentItem)
                @Suppress("UNCHECKED_CAST")
                GameCategoryComposable(
                    label,
                    selected,
                    prefetch,
                    onClick as () -> Unit,
                    Modifier.optionalTestTag(tag = tag),
                    composer,
                    0
                )
                // This must pair with startMovableGroup on every loop pass, or the composer's
                // group structure no longer matches.
                composer.endMovableGroup()
            }
        } else {
            // Keeps the previously composed chips when the body is skipped.
            composer.skipToGroupEnd()
        }
    }
}
