/*
 * Supplies the body of an animated content switch keyed by ProductDetailsSection, drawing
 * whichever section is the target state. The constructor holds every slot and callback that both
 * layouts need. invoke hands each layout a different subset. The ACTIONS layout gets the body
 * slot, the action slot and the action click. The CONTENT layout gets the header, back click,
 * title, image, price slot and item click.
 */
package app.productdetails2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.lannotec.lannotec.collection.productdetails.renderFloatingActions
import com.lannotec.lannotec.collection.productdetails.renderScaffoldContent

class ProductDetailsTransitionContent(
    val headerSlot: CameraBindListener,
    val onBackClick: Function0<Unit>,
    val titleSlot: ProductDetailsListener,
    val imageSlot: VariantComparisonState,
    val priceSlot: HistoricalTableState,
    val onItemClick: (Any?) -> Unit,
    val bodySlot: PriceSectionState,
    val actionSlot: MtgProductData,
    val onActionClick: (Any?) -> Unit,
) : ComposableFunction2 {
    @Composable
    override operator fun invoke(
        scope: AnimatedContentScope,
        targetState: ProductDetailsSection,
    ) {
        when (targetState) {
            ProductDetailsSection.ACTIONS -> renderFloatingActions(
                bodySlot,
                actionSlot,
                onActionClick,
            )
            ProductDetailsSection.CONTENT -> renderScaffoldContent(
                headerSlot,
                onBackClick,
                titleSlot,
                imageSlot,
                priceSlot,
                onItemClick,
            )
        }
    }
}
