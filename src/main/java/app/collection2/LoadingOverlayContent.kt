/*
 * Lays out the products screen inside the loading overlay's box as a column of three parts: a
 * header drawn by renderScreen, a weighted list drawn by renderScaffold, and a selection bar that
 * slides in only during multi-select. Callbacks passed to the children are wrapped and remembered
 * in slots. A wrapper is rebuilt only when the callback it wraps changes, so children get stable
 * instances across recompositions. The search query lives in saveable state created here. The
 * header updates it through a wrapped callback, and the list receives its current value. The
 * remember blocks read slots in a fixed order, which must not change between compositions.
 */
package app.collection2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.lambda.ForwardingFunction
import app.lambda.actions.BoundAction
import app.lambda.saveable.InitialValueFactory
import app.lambda.state.StateForwardingFunction
import app.ui.compose.SelectionBarContent
import app.ui.gestures.scrollDirectionModifier
import com.lannotec.lannotec.collection.products.renderScaffold
import com.lannotec.lannotec.collection.products.renderScreen

/**
 * Content of the products `LoadingOverlayBox`: a column with the search header, the product list
 * and the multi-select bar, which is shown while [products] is a [MultiSelectActive].
 */
class LoadingOverlayContent(
    val onLoad: Function1<*, *>,
    val viewModel: CollectionHeader,
    val uiState: ProductsUiEvent,
    val products: MultiSelectState,
    val showOverlay: Boolean,
    val onSearch: Function1<*, *>,
    val onProductSelected: Function1<*, *>,
    val onBack: Function0<*>,
    val listener: Sort,
    val onSelectAll: Function1<*, *>,
    val onClear: Function1<*, *>,
    val onRemoveItem: Function1<*, *>,
    val onTagChange: Function1<*, *>,
    val onRefresh: Function0<*>,
    val onSortChange: Function1<*, *>,
    val onFilterChange: Function1<*, *>,
    val onEmptyAction: Function0<*>,
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // When the bits masked with 0x11 equal 16, the caller reports no change. If the composer
        // also allows skipping, the else branch skips the whole group.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val onLoad = this.onLoad
            val onLoadChanged = composer.changed(onLoad)
            var scrollCallback = composer.rememberedValue()
            // The wrapper is rebuilt only when onLoad differs from last time, or on first
            // composition, when the slot still holds Composer.Empty.
            if (onLoadChanged || scrollCallback == Composer.Empty) {
                scrollCallback = ForwardingFunction(19, onLoad)
                composer.updateRememberedValue(scrollCallback)
            }
            // The column's modifier comes from scrollDirectionModifier with the remembered wrapper
            // around onLoad attached.
            val columnModifier = scrollDirectionModifier(Modifier, scrollCallback as Function1<*, *>, composer, 6)

            // Column(columnModifier) { ... }
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(columnModifier)
            val factory = ComposeUiNode.Constructor
            // Opens the column's layout node. A new node is created on insertion and the existing
            // one is reused otherwise. Everything emitted before endNode becomes a child of this
            // column.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Measure policy, composition locals, key hash and the materialized modifier are
            // applied through Updater, which writes to the node only when a value differs from the
            // last one set.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).x(ComposeUiNode.h)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            var initialQuery = composer.rememberedValue()
            if (initialQuery == Composer.Empty) {
                initialQuery = InitialValueFactory(24)
                composer.updateRememberedValue(initialQuery)
            }
            // rememberSaveable keeps the query in saved instance state, so it survives recreation.
            // With no inputs, it never resets on recomposition. The cast expects the factory to
            // produce a String.
            @Suppress("UNCHECKED_CAST")
            val searchQuery =
                rememberSaveable(arrayOf<Any>(), initialQuery as Function0<*>, composer, 48) as MutableState<String>
            // Reading value here subscribes this scope, so editing the query recomposes the column
            // with the new text.
            val query = searchQuery.value

            val onSearch = this.onSearch
            // This uses or rather than ||, so both changed calls always run. Each call consumes
            // its own slot, and a skipped call would shift every later slot.
            val searchChanged = composer.changed(searchQuery) or composer.changed(onSearch)
            var searchCallback = composer.rememberedValue()
            if (searchChanged || searchCallback == Composer.Empty) {
                searchCallback = StateForwardingFunction(onSearch, searchQuery, 9)
                composer.updateRememberedValue(searchCallback)
            }

            val viewModel = this.viewModel
            val onProductSelected = this.onProductSelected
            // changedInstance compares the view model by identity, while onProductSelected is
            // compared by equality.
            val selectionChanged = composer.changedInstance(viewModel) or composer.changed(onProductSelected)
            var selectAction = composer.rememberedValue()
            if (selectionChanged || selectAction == Composer.Empty) {
                selectAction = BoundAction(11, viewModel, onProductSelected)
                composer.updateRememberedValue(selectAction)
            }

            val uiState = this.uiState
            val products = this.products
            // The header gets the query snapshot, the overlay flag and the remembered search and
            // select callbacks.
            renderScreen(
                viewModel,
                uiState,
                products,
                query,
                showOverlay,
                searchCallback as Function1<*, *>,
                selectAction as Function0<*>,
                onBack,
                null,
                composer,
                0
            )

            // weight(1) inside the column gives the list all the height left after the header and
            // the selection bar, and fillMaxWidth stretches it across.
            val listModifier = ColumnScopeInstance.run { Modifier.weight(1.0f) }.fillMaxWidth(1.0f)
            val currentQuery = searchQuery.value

            // Five wrappers follow, tagged 20 to 24. Two wrap onProductSelected and two wrap
            // onRemoveItem, and each sits in its own slot, so each keeps its own identity.
            val productSelectedChanged = composer.changed(onProductSelected)
            var productCallback = composer.rememberedValue()
            if (productSelectedChanged || productCallback == Composer.Empty) {
                productCallback = ForwardingFunction(20, onProductSelected)
                composer.updateRememberedValue(productCallback)
            }

            val onRemoveItem = this.onRemoveItem
            val removeChanged = composer.changed(onRemoveItem)
            var removeCallback = composer.rememberedValue()
            if (removeChanged || removeCallback == Composer.Empty) {
                removeCallback = ForwardingFunction(21, onRemoveItem)
                composer.updateRememberedValue(removeCallback)
            }

            // onRemoveItem is compared again because this wrapper has its own slot. It is rebuilt
            // under the same condition as the wrapper above.
            val removeAltChanged = composer.changed(onRemoveItem)
            var removeAltCallback = composer.rememberedValue()
            if (removeAltChanged || removeAltCallback == Composer.Empty) {
                removeAltCallback = ForwardingFunction(22, onRemoveItem)
                composer.updateRememberedValue(removeAltCallback)
            }

            val onTagChange = this.onTagChange
            val tagChanged = composer.changed(onTagChange)
            var tagCallback = composer.rememberedValue()
            if (tagChanged || tagCallback == Composer.Empty) {
                tagCallback = ForwardingFunction(23, onTagChange)
                composer.updateRememberedValue(tagCallback)
            }

            val productAltChanged = composer.changed(onProductSelected)
            var productAltCallback = composer.rememberedValue()
            if (productAltChanged || productAltCallback == Composer.Empty) {
                productAltCallback = ForwardingFunction(24, onProductSelected)
                composer.updateRememberedValue(productAltCallback)
            }

            val listener = this.listener
            // A change in either onProductSelected or listener rebuilds the sort action.
            val sortActionChanged = composer.changed(onProductSelected) or composer.changed(listener)
            var sortAction = composer.rememberedValue()
            if (sortActionChanged || sortAction == Composer.Empty) {
                sortAction = BoundAction(12, onProductSelected, listener)
                composer.updateRememberedValue(sortAction)
            }

            // onSelectAll, onClear, onRefresh, onSortChange and onFilterChange go to the list
            // unwrapped, so a new lambda from the caller reaches it as is.
            renderScaffold(
                uiState,
                products,
                currentQuery,
                listener,
                onSelectAll,
                onClear,
                productCallback as Function1<*, *>,
                removeCallback as Function1<*, *>,
                removeAltCallback as Function1<*, *>,
                tagCallback as Function1<*, *>,
                productAltCallback as Function1<*, *>,
                onRefresh,
                sortAction as Function0<*>,
                onSortChange,
                onFilterChange,
                listModifier,
                composer,
                0
            )

            // Only a MultiSelectActive state shows the bar. Any other MultiSelectState hides it
            // with the vertical shrink.
            val multiSelectVisible = products is MultiSelectActive
            val enter = expandVertically()
            val exit = shrinkVertically()
            // The bar's content is kept under a fixed key, so the same composable lambda is reused
            // and only its captured SelectionBarContent is refreshed.
            val selectionBar = rememberComposableLambda(
                1575252403,
                SelectionBarContent(products, onProductSelected, onEmptyAction, 6),
                composer
            )
            // Passing ColumnScopeInstance picks the column-scoped AnimatedVisibility, so the bar
            // expands and shrinks vertically as the column's last child.
            AnimatedVisibility(
                ColumnScopeInstance,
                multiSelectVisible,
                null,
                enter,
                exit,
                null,
                selectionBar,
                composer,
                1600518,
                18
            )
            // Closes the node opened by startReusableNode. Every executed pass must reach this
            // call, or node groups stay unbalanced.
            composer.endNode()
        } else {
            // Skipping keeps the previous header, list and bar without running any of the code
            // above.
            composer.skipToGroupEnd()
        }
    }
}
