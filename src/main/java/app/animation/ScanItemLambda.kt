/*
 * Implements an untyped composable function object that picks what to draw from kind, casting
 * items and callback to the types that kind needs. Kind 0 draws a PotentialCardItem, kind 1 draws
 * a grid CollectionItemRow, and any other kind draws a pager page. A caller must pass items,
 * callback and scope that match the kind; otherwise a cast throws while composing.
 */
package app.animation

import app.collection3.ProductDetails
import app.collection5.CollectionItemRow
import app.collection5.CollectionListViewItem
import app.holder.PageHolder
import app.util.PagerItems
import app.util.PagerPage
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class ScanItemLambda(
    val items: Any,
    val callback: Function<*>,
    val kind: Int,
) : @Composable (Any?, Int) -> Unit {
    @Composable
    override fun invoke(scope: Any?, index: Int) {
        when (kind) {
            0 -> {
                PotentialCardItem(
                    productDetails = (items as List<ProductDetails>)[index],
                    onCardSelected = this.callback as (ProductDetails) -> Unit,
                )
            }
            1 -> {
                val gridItemScope = scope as LazyGridItemScope
                val item = (items as List<CollectionListViewItem>)[index]
                val onItemClick = callback as (Any?) -> Unit
                // The row forwards clicks to the callback, passes two callbacks that do nothing,
                // and takes its animateItem modifier from the grid item scope.
                CollectionItemRow(
                    item,
                    { onItemClick(it) },
                    {},
                    {},
                    with(gridItemScope) { Modifier.animateItem() },
                )
            }
            else -> {
                val pagerScope = scope as PagerScope
                val pagerPage: PagerPage = (items as PagerItems).pages[index]
                // The holder keeps the last non-null value of the page while its key stays the same
                val rememberedPageHolder = remember(pagerPage.key) { PageHolder(pagerPage.value) }
                // Only a non-null value replaces the remembered one, so a page whose value turns
                // null keeps its last content. A page that never had a value draws nothing.
                if (pagerPage.value != null) {
                    rememberedPageHolder.value = pagerPage.value
                }
                rememberedPageHolder.value?.let {
                    (callback as @Composable PagerScope.(Int, Any) -> Unit)(pagerScope, index, it)
                }
            }
        }
    }
}
