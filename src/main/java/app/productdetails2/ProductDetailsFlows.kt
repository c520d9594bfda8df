/*
 * Builds one of the component's flows, chosen by an integer index, so one Function0 type can stand
 * in for many producers. Each invoke constructs a fresh flow and caches nothing. Index 0 combines
 * carousel orders with the product key, updates the component's carousel order on matching
 * emissions, joins the expanded flag and catches errors. Other indices map, flatMapLatest or wrap
 * the product, variant, loading and history flows. Every index outside 0 to 11, including
 * negatives, falls to the variants and product details combination.
 */
package app.productdetails2

import app.common.FlowAdapter
import app.common.FlowErrorHandler
import app.flow.combining.CombinedFlow
import app.flow.combining.StatefulFlow
import app.flow.mapping.MappedFlow
import app.flow.mapping.TransformedFlow
import app.util.combineFlows
import app.util.onEachIf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

class ProductDetailsFlows(
    private val component: ProductDetailsComponent,
    private val index: Int,
) : Function0<Any?> {
    /**
     * Returns Any?, so callers must cast the result to the flow type that their index produces.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val carouselFlow =
                    ProductFlow(
                        CombinedFlow(
                            MappedFlow(component.carouselOrders, 17),
                            component.productKeyState,
                            CarouselTransform(component, null),
                            8,
                        ),
                        component,
                        1,
                    )
                // Only emissions accepted by the predicate trigger updateCarouselOrder; every
                // emission still passes downstream into the combine with the expanded flag.
                val updatedCarousel =
                    carouselFlow.onEachIf(
                        predicate = CarouselPredicate(2, null),
                        action = component::updateCarouselOrder,
                    )
                return TransformedFlow(
                    CombinedFlow(updatedCarousel, component.carouselExpanded, CarouselCombiner, 8)
                        .catch(FlowErrorHandler(3, null, 6)),
                    2,
                )
            }
            // flatMapLatest cancels the inner flow for the previous product state as soon as a new
            // state arrives, so only the latest product feeds downstream.
            1 ->
                return component.productStateFlow.flatMapLatest(
                    ProductFlowTransform(null, component, 2)
                )
            2 -> return ProductDetailsFlow(component.productDetails, component, 1)
            3 ->
                return StatefulFlow(
                    component.productDetails,
                    MtgProductData(null, null),
                    MtgProductData(null, null),
                    component,
                    1,
                )
            4 ->
                return FlowAdapter(
                    component.productDetails.flatMapLatest(ProductFlowTransform(null, component, 3)),
                    3,
                )
            5 -> return component.carouselItems
            6 -> return MappedFlow(component.isLoading, 16)
            7 -> return MappedFlow(component.productDetails, 18)
            8 ->
                return component.productKeyState.flatMapLatest(
                    ProductFlowTransform(null, component, 1)
                )
            9 -> return MappedFlow(component.historyState, 12)
            10 -> return MappedFlow(component.priceHistory, 13)
            11 -> return ProductDetailsFlow(component.variants, component, 0)
            else ->
                return ProductFlow(
                    combineFlows(
                        MappedFlow(component.variants, 14),
                        MappedFlow(component.productDetails, 15).distinctUntilChanged(),
                        VariantCombiner,
                    ),
                    component,
                    0,
                )
        }
    }
}
