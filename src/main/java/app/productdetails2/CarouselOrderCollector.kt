/*
 * Suspends while collecting the component's carousel orders into a ProductFlowCollector built with
 * 0.
 */
package app.productdetails2

class CarouselOrderCollector(private val component: ProductDetailsComponent) {
    suspend operator fun invoke() {
        component.carouselOrders.collect(ProductFlowCollector(component, 0))
    }
}
