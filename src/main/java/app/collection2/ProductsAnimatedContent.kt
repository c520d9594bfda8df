/*
 * Draws the products area for one ProductsUiEvent inside a top-start box. Depending on the state,
 * the box shows a loading indicator, an error text, a retry title, an empty-result message or the
 * filterable product list. The collection name and the list callbacks are stored at construction
 * and forwarded unchanged to whichever branch runs.
 */
package app.collection2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.ui.compose.DividerBox
import app.ui.theme.Alignments
import app.util.StringResources
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.collection.products.renderEmptyState
import com.lannotec.lannotec.collection.products.renderEmptyTitle
import com.lannotec.lannotec.collection.products.renderErrorText
import com.lannotec.lannotec.collection.products.renderFilterBar
import com.lannotec.lannotec.core.testTag

/**
 * Content of the products `AnimatedContent`: a box that shows the loading indicator,
 * the empty and error states or the product list for the current [ProductsUiEvent].
 */
class ProductsAnimatedContent(
    val onRetry: Function0<*>,
    val collectionName: String,
    val filters: MultiSelectState,
    val listener: Sort,
    val onProductClick: Function1<*, *>,
    val onQuantityChange: Function1<*, *>,
    val onAddToCollection: Function1<*, *>,
    val onRemove: Function1<*, *>,
    val onIncrement: Function1<*, *>,
    val onDecrement: Function1<*, *>,
    val onEdit: Function1<*, *>,
    val onDismiss: Function0<*>,
    val onSort: Function1<*, *>,
    val onFilter: Function1<*, *>,
) : Function4<AnimatedContentScope, ProductsUiEvent, Composer, Int, Unit> {

    /**
     * No skip check is made, so every call emits the box and the branch for targetContent again.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        targetContent: ProductsUiEvent,
        composer: Composer,
        changed: Int,
    ) {
        // Box(Modifier) { ... }
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val modifier = Modifier
        val materialized = composer.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        // Opens the box's layout node, created on insertion and reused otherwise. endNode below
        // closes it after the branch has emitted its content.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).x(ComposeUiNode.h)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // Each branch sits in its own replace group with a distinct key. Switching state therefore
        // discards the old branch's slots instead of matching them against the new one.
        when (targetContent) {
            LoadingCategories -> {
                composer.startReplaceGroup(-935647535)
                // The test tag lets UI tests find the loading indicator, and the box scope places
                // it at the theme's loading alignment.
                val loadingModifier = modifier.testTag(CollectionProductsTestTag.LoadingProducts)
                val alignment = Alignments.loadingIndicator
                DividerBox(BoxScopeInstance.run { loadingModifier.align(alignment) }, null, composer, 0, 2)
                composer.endReplaceGroup()
            }
            NoCategories -> {
                composer.startReplaceGroup(-935639674)
                renderErrorText(null, composer, 0)
                composer.endReplaceGroup()
            }
            is FailedCategories -> {
                composer.startReplaceGroup(-935638021)
                // The failed state is the only branch that receives onRetry.
                renderEmptyTitle(0, composer, null, onRetry)
                composer.endReplaceGroup()
            }
            is ItemsState -> {
                composer.startReplaceGroup(-935633822)
                val products = targetContent.items
                // An ItemsState with an empty list shows a message with the collection name
                // formatted into it instead of the list.
                if (products.isEmpty()) {
                    composer.startReplaceGroup(1060125847)
                    val title = StringResources.get(R.string.empty_products_search, arrayOf<Any>(collectionName), composer)
                    renderEmptyState(title, null, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1060426268)
                    val listModifier = modifier.fillMaxWidth(1.0f)
                    // A non-empty list goes to renderFilterBar along with the whole state, the
                    // filter selection, the sort listener and every item callback, at full width.
                    renderFilterBar(
                        targetContent,
                        filters,
                        listener,
                        onProductClick,
                        onQuantityChange,
                        onAddToCollection,
                        onRemove,
                        onIncrement,
                        onDecrement,
                        onEdit,
                        onDismiss,
                        onSort,
                        onFilter,
                        listModifier,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            else -> {
                // Any other ProductsUiEvent type closes its empty group first, keeping groups
                // balanced, then throws NoWhenBranchMatchedException.
                composer.startReplaceGroup(-935647851)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
        }
        // Closes the box node. The throwing branch never gets here.
        composer.endNode()
    }
}
