/*
 * Fills a LazyGridScope with the grid rows. When showControlBar is set, it adds one full-width
 * control bar item. Then, for each section in order, it adds a full-width header item, followed by
 * that section's items only if the section is expanded and not empty. The callbacks and state are
 * handed straight to the composables that draw the rows; this class decides only which rows exist,
 * their keys and their spans.
 */
package app.collection5

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.dispatch2.ItemContentTypeLambda
import app.dispatch2.ItemKeyLambda
import app.dispatch2.LambdaDispatcher2
import app.dispatch2.SectionItemKeyLambda
import app.ui.compose.ScreenLambda
import collections.persistent.ComposableLambda
import kotlinx.collections.immutable.ImmutableList
import model.BaseModel

/** Builds the grid content: an optional control bar, then a header and the items of each section. */
class PresentableGridContent(
    private val showControlBar: Boolean,
    private val sections: ImmutableList<PresentableSection>,
    private val columnCount: Int,
    private val onRefresh: () -> Unit,
    private val state: BaseModel,
    private val onFilterClick: (Any?) -> Unit,
    private val onSortClick: (Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val onTitleClick: (Any?) -> Unit,
    private val onMoreClick: (Any?) -> Unit,
    private val onDismissClick: (Any?) -> Unit,
    private val onRetryClick: (Any?) -> Unit
) : Function1<LazyGridScope, Unit> {

    override fun invoke(lazyGrid: LazyGridScope) {

        if (showControlBar) {
            // The constant key keeps the control bar's scroll position and state stable across
            // recompositions.
            lazyGrid.item(
                key = "control_bar",
                span = { GridItemSpan(columnCount) },
                content = ComposableLambda(
                    key = 1634999417,
                    tracked = true,
                ) {
                    ScreenLambda(
                        onRefresh, state, onFilterClick, 17
                    )
                }
            )
        }

        // Section titles must be unique: the header key is built from the title, and lazy grid
        // keys must be distinct. For example, the title "Sale" gives the key
        // "section_header_Sale".
        for (section in sections) {
            val title = section.title
            val items = section.items

            val sectionKey = "section_header_$title"
            lazyGrid.item(
                key = sectionKey,
                span = { GridItemSpan(columnCount) },
                content = ComposableLambda(
                    key = 1821958525,
                    tracked = true,
                ) {
                    LambdaDispatcher2(
                         15, section
                    )
                }
            )

            // A collapsed section, or an expanded one with no items, still shows its header; only
            // the item rows are left out.
            if (section.isExpanded && !items.isEmpty()) {
                // Item rows take the default one-cell span, so columnCount items fill a grid row,
                // while the headers always take a whole row.
                lazyGrid.items(
                    count = items.size,
                    key = ItemKeyLambda(
                        19, SectionItemKeyLambda(15, section), items
                    ),
                    contentType = ItemContentTypeLambda(14, items),
                    itemContent = ComposableLambda(
                        key = -1942245546,
                        tracked = true,
                    ) {
                        ListEntryOptions(
                            items, state, section, onSortClick,
                            onItemClick, onTitleClick, onMoreClick, onDismissClick,
                            onRetryClick
                        )
                    }
                )
            }

        }
    }
}
