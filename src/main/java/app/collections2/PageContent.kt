/*
 * Holds reusable composable lambdas for product items and bundle rows, and maps the collections
 * state to a details component.
 */
package app.collections2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.collection3.ListId

object PageContent {
    val productItemContent = composableLambdaInstance(424848578, false, @Composable { id: ListId -> ProductItem(id = id) })

    /**
     * The Int argument is ignored; only the two ids reach BundleRow.
     */
    val bundleRowContent = composableLambdaInstance(725624489, false, @Composable { first: ListId, second: ListId, _: Int ->
        BundleRow(first = first, second = second)
    })

    /**
     * Enabled gives a BundleItem counting selected collections, so three selected give count 3.
     */
    fun adapterFor(state: CollectionsState): ProductDetailsComponent =
        when (state) {
            CollectionsState.Disabled -> NoSelectionComponent
            is CollectionsState.Enabled -> BundleItem(count = state.selectedCollections.size)
        }
}
